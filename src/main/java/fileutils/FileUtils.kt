package fileutils

import android.content.Context
import android.text.format.DateFormat
import android.text.format.Formatter
import filesystem.FileEntry
import filetypes.isAudio
import filetypes.isDocument
import filetypes.isImage
import filetypes.isVideo
import sorting.SortType

fun List<FileEntry>.sortedByType(sortType: SortType): List<FileEntry> = when (sortType) {
    SortType.NAME_ASC -> sortedBy { it.name.lowercase() }
    SortType.DATE_ASC -> sortedBy { it.date }
    SortType.SIZE_ASC -> sortedBy { it.size }
    SortType.NAME_DESC -> sortedByDescending { it.name.lowercase() }
    SortType.DATE_DESC -> sortedByDescending { it.date }
    SortType.SIZE_DESC -> sortedByDescending { it.size }
}

/**
 * The last segment of a path, e.g. "/d/a/f.txt" gives "f.txt".
 */
fun String.shortName(): String = substringAfterLast('/')

/**
 * Size and date for a file, only the date for a folder.
 */
fun FileEntry.subtitle(context: Context): String {
    val date = DateFormat.getDateFormat(context).format(date)
    return if (extension.isEmpty() && size == 0L) date else "${Formatter.formatFileSize(context, size)} • $date"
}

/**
 * An icon for the extension (framework drawables; an empty extension is a folder).
 */
fun String.iconRes(): Int = when {
    isEmpty() -> android.R.drawable.ic_menu_agenda
    isVideo() -> android.R.drawable.ic_media_play
    isAudio() -> android.R.drawable.ic_lock_silent_mode_off
    isImage() -> android.R.drawable.ic_menu_gallery
    isDocument() -> android.R.drawable.ic_menu_edit
    else -> android.R.drawable.ic_menu_save
}
