package app.ui.files

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * A file cell of the audio tab in the grid layout.
 */
data class GridFeatureViewObject(
    val title: String,
    val description: String,
    val isNew: Boolean,
    @DrawableRes val actionIcon: Int,
    @ColorRes val actionColor: Int,
    @ColorRes val backgroundColor: Int
)
