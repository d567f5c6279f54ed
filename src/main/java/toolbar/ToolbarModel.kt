package toolbar

/**
 * The toolbar a file list asks for: navigation icon, title, visible action ids, background color
 * resource (0 = default).
 */
data class ToolbarModel(
    val drawableRes: Int?,
    val title: String,
    val menuItemDataList: List<Int>,
    val color: Int,
)
