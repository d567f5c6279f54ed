/*
 * Builds a file list for one media type in the download folder, as a flow that rebuilds on every
 * change signal. The layout and sort settings from ItemsSource are combined with a merged change
 * stream. That stream joins a MediaStore observer, the shared refresh flow and the database
 * version. Each emission rescans the folder on the IO dispatcher, sorts the result and marks the
 * files that came from finished downloads. The refresh flow lives in the companion, so refresh()
 * reaches every collector, and identical results are dropped.
 */
package app.files

import android.content.ContentResolver
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.coroutines.AppDispatchers
import app.storage.DownloadPathStore
import ci.update
import filesystem.FileEntry
import filesystem.toFileEntry
import java.io.File
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import layout.LayoutType
import media.MediaType
import net.galvivik.helper.base.database.Database
import net.galvivik.helper.common.service.downloads.DownloadState
import sources.ItemsSource

/**
 * Lists the files of one media type in the download folder (and its subfolders), sorted by the
 * stored sort type, with the stored layout type. Lists again when MediaStore or the downloads
 * table changes, or on refresh().
 */
class SelectionSource(
    private val database: Database,
    private val dataStore: DataStore<Preferences>,
    private val contentResolver: ContentResolver,
    private val dispatchers: AppDispatchers,
    private val downloadPathStore: DownloadPathStore
) {

    /**
     * newFileIds: ids of the files the app downloaded (finished rows of the downloads table).
     */
    data class MediaFiles(
        val files: List<FileEntry>,
        val layoutType: LayoutType,
        val newFileIds: Set<String>
    )

    /**
     * combine emits only after both the settings and changes() have produced a value; each new
     * value of either side triggers a full rescan.
     */
    fun observeFiles(type: MediaType): Flow<MediaFiles> =
        combine(ItemsSource(dataStore).items(), changes()) { settings, _ -> settings }
            .map { (layoutType, sortType) ->
                val files = listFiles(type).update(sortType)
                // newFileIds is checked against the files just listed, so it only holds ids that
                // are also in files.
                MediaFiles(files, layoutType, downloadedPaths(files))
            }
            .distinctUntilChanged()
            .flowOn(dispatchers.io)

    /**
     * The onStart emit gives combine its first change value at once, so the first list does not
     * wait for an outside change.
     */
    private fun changes(): Flow<Unit> =
        merge(mediaStoreChanges(), refreshes, database.version.map { })
            .onStart { emit(Unit) }

    private fun mediaStoreChanges(): Flow<Unit> = callbackFlow {
        val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean) {
                // trySend is used because onChange is not a suspending context; if the send fails,
                // the signal is dropped.
                trySend(Unit)
            }
        }
        // With notifyForDescendants set to true, a change to any entry under the external files
        // URI is reported.
        contentResolver.registerContentObserver(
            MediaStore.Files.getContentUri("external"),
            true,
            observer
        )
        // Unregisters when collection stops, so the observer lives only as long as some collector.
        awaitClose { contentResolver.unregisterContentObserver(observer) }
    }

    private fun listFiles(type: MediaType): List<FileEntry> {
        val root = File(downloadPathStore.getDownloadPath(false))
        // A missing download path, or one that is not a directory, gives an empty list instead of
        // an error.
        if (!root.isDirectory) return emptyList()
        // onEnter returns false for folders whose names start with a dot, except the root itself,
        // so the walk skips their subtrees. For example, Download/.thumbs/a.jpg is never visited.
        // Hidden files in visible folders are removed by the next filter.
        return root.walkTopDown()
            .onEnter { !it.name.startsWith(".") || it == root }
            .filter { it.isFile && !it.name.startsWith(".") }
            .filter { it.extension.lowercase() in type.extensions }
            .map { it.toFileEntry() }
            .toList()
    }

    /**
     * Treats each FileEntry id as a path and compares absolute paths on both sides, so a relative
     * and an absolute form of the same file still match.
     */
    private fun downloadedPaths(files: List<FileEntry>): Set<String> {
        val finished = database.getDownloads()
            .filter { it.state == DownloadState.FINISHED }
            .map { File(it.path).absolutePath }
            .toSet()
        return files.map { it.id }.filter { File(it).absolutePath in finished }.toSet()
    }

    companion object {
        /**
         * With one extra buffer slot, tryEmit can succeed without suspending. With no subscriber
         * the emission is lost, and a burst of refreshes can collapse into fewer rescans.
         */
        private val refreshes = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

        /**
         * Makes every observed list read the folder again (after files were written or deleted).
         */
        fun refresh() {
            refreshes.tryEmit(Unit)
        }
    }
}
