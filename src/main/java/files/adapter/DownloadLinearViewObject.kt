/*
 * Display data for one linear download row, plus the ProgressState that row and grid items both
 * use to drive their progress bar.
 */
package files.adapter

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntRange

data class DownloadLinearViewObject(
    val title: String,
    val description: String?,
    val progressState: ProgressState,
    @ColorRes val descriptionColor: Int,
    @ColorRes val backgroundColor: Int,
    @DrawableRes val actionIcon: Int,
) {
    sealed class ProgressState {
        object Idle : ProgressState()

        object Indeterminate : ProgressState()

        data class Determinate(
            @IntRange(from = 0, to = 100) val progress: Int
        ) : ProgressState()
    }
}
