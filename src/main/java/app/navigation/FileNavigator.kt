package app.navigation

import filesystem.FileEntry
import filesystem.toFileEntry
import filetypes.isDocument
import fileutils.sortedByType
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import sources.ItemsSource

/**
 * Lists folders on disk, sorted by the stored sort type.
 */
class FileNavigator(private val itemsSource: ItemsSource) {

    /**
     * The files and folders directly inside path.
     */
    fun getFiles(path: String): Flow<List<FileEntry>> = list { File(path).listFiles().orEmpty().asSequence() }

    /**
     * The documents anywhere under path.
     */
    fun getDocuments(path: String): Flow<List<FileEntry>> =
        list { File(path).walk().filter { it.isFile && it.extension.isDocument() } }

    private fun list(files: () -> Sequence<File>): Flow<List<FileEntry>> = itemsSource.items()
        .take(1)
        .map { (_, sortType) -> files().map { it.toFileEntry() }.toList().sortedByType(sortType) }
        .flowOn(Dispatchers.IO)
}
