package items

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * A file row of the video (and images) tab in the linear layout; id is the file path.
 */
data class ListItem(
    val id: String,
    val title: String,
    val sizeText: String,
    val creationDate: String,
    @DrawableRes val ivMoreRes: Int,
    @ColorRes val ivMoreTint: Int,
    @ColorRes val ivMoreBackground: Int,
    val isNewFile: Boolean
)
