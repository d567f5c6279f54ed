package app.downloads

import app.storage.DownloadPathStore
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.Request
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.galvivik.helper.common.service.downloads.DownloadItem
import net.galvivik.helper.common.service.downloads.DownloadState

/**
 * Runs downloads on [fetch] into the download folder. Reports each one's progress to
 * [listener] (for the notifications) and to [onUpdate] (for the database), on the main thread.
 */
class DownloadManager(private val fetch: Fetch, private val downloadPathStore: DownloadPathStore) {

    var listener: ((DownloadsController.State) -> Unit)? = null

    /** Gets the database id, new state, downloaded and total bytes of a download. */
    var onUpdate: ((Long, DownloadState, Long, Long) -> Unit)? = null

    /** Fetch request ids by database id, for the downloads started in this process. */
    private val requestIds = ConcurrentHashMap<Long, Int>()

    /** Database ids of the downloads that are running now. */
    private val running = mutableSetOf<Long>()

    init {
        fetch.addListener(object : FetchListener {
            override fun onStarted(download: Download) {
                running += download.identifier
                update(download, DownloadState.RUNNING)
                listener?.invoke(DownloadsController.State.Started(File(download.file).name))
            }

            override fun onProgress(download: Download) {
                update(download, DownloadState.RUNNING)
                listener?.invoke(
                    DownloadsController.State.Updated(
                        File(download.file).name,
                        download.progress.coerceAtLeast(0)
                    )
                )
            }

            override fun onCompleted(download: Download) {
                running -= download.identifier
                update(download, DownloadState.FINISHED)
                listener?.invoke(DownloadsController.State.Finished(download.file))
            }

            override fun onPaused(download: Download) {
                update(download, DownloadState.PAUSED)
                stopped(download)
            }

            override fun onRemoved(download: Download) = stopped(download)

            override fun onError(download: Download, throwable: Throwable?) {
                update(download, DownloadState.ERROR)
                stopped(download)
            }
        })
    }

    private fun update(download: Download, state: DownloadState) {
        onUpdate?.invoke(download.identifier, state, download.downloaded, download.total)
    }

    private fun stopped(download: Download) {
        running -= download.identifier
        if (running.isEmpty()) listener?.invoke(DownloadsController.State.Stopped)
    }

    /**
     * Makes an empty file in the download folder for [item], named by its title (or else the last
     * part of its url), with " (n)" added when the name is taken, and returns its path.
     */
    fun createFile(item: DownloadItem): String {
        val urlName = item.url.substringBefore('?').substringAfterLast('/')
        var name = item.title.replace('/', '_').ifBlank { urlName.ifBlank { "download" } }
        if (!name.contains('.') && urlName.contains('.')) name += "." + urlName.substringAfterLast('.')
        val dot = name.lastIndexOf('.').takeIf { it > 0 } ?: name.length
        val folder = File(downloadPathStore.getDownloadPath(true))
        var file = File(folder, name)
        var number = 1
        while (!file.createNewFile()) {
            file = File(folder, name.substring(0, dot) + " (${number++})" + name.substring(dot))
        }
        return file.path
    }

    /** Starts, or continues, the recorded download [item] into its path. */
    fun start(item: DownloadItem) {
        val request = Request(item.url, item.path).apply { identifier = item.id }
        requestIds[item.id] = request.id
        fetch.enqueue(request)
    }

    fun pauseDownload(id: Long): Flow<Unit> = flow {
        requestIds[id]?.let(fetch::pause)
        emit(Unit)
    }

    /** Stops [item]; its file is deleted unless the download finished. */
    fun remove(item: DownloadItem) {
        requestIds.remove(item.id)?.let(fetch::remove)
        if (item.state != DownloadState.FINISHED) File(item.path).delete()
    }
}
