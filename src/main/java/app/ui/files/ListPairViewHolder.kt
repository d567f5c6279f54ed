package app.ui.files

/**
 * Holds the long video rows and the audio rows that ListPairFactory pairs.
 */
class ListPairViewHolder(
    val firstList: List<LongVideoViewObject>,
    val secondList: List<AudioLinearViewObject>
)
