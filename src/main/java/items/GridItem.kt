package items

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * A file cell of the video (and images) tab in the grid layout; id is the file path.
 */
data class GridItem(
    val id: String,
    val title: String,
    val sizeText: String,
    val creationDate: String,
    @DrawableRes val ivMoreRes: Int,
    @ColorRes val ivMoreTint: Int,
    @ColorRes val ivMoreBackground: Int,
    @ColorRes val overlayBackground: Int,
    val isNewFile: Boolean
)
