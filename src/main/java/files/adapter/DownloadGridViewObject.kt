/*
 * Display data for one grid download cell: title decides item identity when diffing, and
 * data-class equality detects content changes.
 */
package files.adapter

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class DownloadGridViewObject(
    val title: String,
    val description: String?,
    val progressState: DownloadLinearViewObject.ProgressState,
    @ColorRes val descriptionColor: Int,
    @ColorRes val backgroundColor: Int,
    @DrawableRes val actionIcon: Int,
)
