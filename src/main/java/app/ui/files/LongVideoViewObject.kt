package app.ui.files

/**
 * A long video row; only ListPairFactory names it.
 */
data class LongVideoViewObject(
    val title: String,
    val description: String
)
