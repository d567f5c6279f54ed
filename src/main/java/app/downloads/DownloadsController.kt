package app.downloads

import app.resources.ResourceProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.galvivik.helper.base.database.Database
import net.galvivik.helper.common.service.downloads.DownloadItem
import net.galvivik.helper.common.service.downloads.DownloadState

/** Records downloads in the [database] and runs them on the [downloadManager]. */
class DownloadsController(
    private val database: Database,
    val downloadManager: DownloadManager,
    private val resourceProvider: ResourceProvider,
) {

    /** What the downloads service shows as a notification. */
    sealed class State {
        data class Started(val fileName: String) : State()
        data class Updated(val fileName: String, val progress: Int) : State()
        data class Finished(val path: String) : State()
        object Stopped : State()
    }

    init {
        downloadManager.onUpdate = database::updateDownload
    }

    /** Records each item under a new id and file in the download folder, then starts it. */
    fun addDownloads(items: List<DownloadItem>): Flow<Unit> = flow {
        items.forEach { item ->
            val recorded = item.copy(
                path = downloadManager.createFile(item),
                state = DownloadState.PENDING,
                totalBytes = 0L,
                downloadedBytes = 0L
            )
            downloadManager.start(recorded.copy(id = database.insertDownload(recorded)))
        }
        emit(Unit)
    }

    /** Continues a download that has not finished, after the bytes already in its file. */
    fun resume(id: Long): Flow<Unit> = flow {
        database.getDownload(id)
            ?.takeIf { it.state != DownloadState.FINISHED }
            ?.let(downloadManager::start)
        emit(Unit)
    }

    /** Stops the download and drops it from the database. */
    fun remove(id: Long): Flow<Unit> = flow {
        database.getDownload(id)?.let(downloadManager::remove)
        database.deleteDownload(id)
        emit(Unit)
    }
}
