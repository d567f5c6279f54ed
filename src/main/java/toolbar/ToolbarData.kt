package toolbar

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The toolbar a tab sends to the files screen (request_key_files_change_toolbar,
 * bundle_key_file_toolbar_data): navigation icon, title, visible action ids, background color
 * resource (0 = default).
 */
@Parcelize
data class ToolbarData(
    val icon: Int?,
    val title: String,
    val menu: List<Int>,
    val color: Int = 0,
) : Parcelable
