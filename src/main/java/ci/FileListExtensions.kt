package ci

import android.content.Context
import filesystem.FileEntry
import fileutils.sortedByType
import sorting.SortType

/**
 * Re-sorts the list by sortType.
 */
fun List<FileEntry>.update(sortType: SortType): List<FileEntry> = sortedByType(sortType)

/**
 * The title of a folder: its last path segment.
 */
@Suppress("UNUSED_PARAMETER")
fun folderTitle(context: Context, path: String): String = path.trimEnd('/').substringAfterLast('/')
