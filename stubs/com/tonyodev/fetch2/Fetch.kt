// Stand-in for the Fetch2 library (com.tonyodev.fetch2), which is not served. It keeps the calls
// the project makes and really downloads: each request is fetched over HTTP with the configured
// OkHttpDownloader into its file, continuing after the bytes already in the file (Range header),
// on a pool of setDownloadConcurrentLimit threads. Downloads live in memory only (no database):
// a request enqueued again after a restart continues from its file. Listener events run on the
// main thread.
package com.tonyodev.fetch2

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors
import okhttp3.Call

interface Fetch {

    fun addListener(listener: FetchListener): Fetch

    /** Queues [request]; a request whose id is still queued or running is left alone. */
    fun enqueue(request: Request): Fetch

    /** Stops a queued or running download; its file keeps the bytes so far. */
    fun pause(id: Int): Fetch

    /** Stops a queued or running download and forgets it; the file stays. */
    fun remove(id: Int): Fetch

    companion object {
        /** A new instance over [fetchConfiguration]; the app keeps one (a Koin single). */
        fun getInstance(fetchConfiguration: FetchConfiguration): Fetch = FetchImpl(fetchConfiguration)
    }
}

private class FetchImpl(private val configuration: FetchConfiguration) : Fetch {

    private val executor = Executors.newFixedThreadPool(configuration.concurrentLimit) {
        Thread(it, "fetch-" + configuration.namespace).apply { isDaemon = true }
    }
    private val mainHandler = Handler(Looper.getMainLooper())
    private val listeners = CopyOnWriteArraySet<FetchListener>()
    /** Queued and running tasks by request id; guarded by itself. */
    private val tasks = HashMap<Int, Task>()

    private class Task(val request: Request) {
        @Volatile var stopped = false
        @Volatile var call: Call? = null
        @Volatile var downloaded = 0L
        @Volatile var total = -1L

        fun snapshot() =
            Download(request.id, request.identifier, request.url, request.file, downloaded, total)
    }

    override fun addListener(listener: FetchListener) = apply { listeners.add(listener) }

    override fun enqueue(request: Request): Fetch {
        val task = Task(request)
        synchronized(tasks) {
            if (tasks.containsKey(request.id)) return this
            tasks[request.id] = task
        }
        executor.execute { download(task) }
        return this
    }

    override fun pause(id: Int) = apply {
        stop(id)?.let { download -> post { it.onPaused(download) } }
    }

    override fun remove(id: Int) = apply {
        stop(id)?.let { download -> post { it.onRemoved(download) } }
    }

    private fun stop(id: Int): Download? {
        val task = synchronized(tasks) { tasks.remove(id)?.apply { stopped = true } } ?: return null
        task.call?.cancel()
        return task.snapshot()
    }

    /** Ends a task that was not stopped; false when pause or remove came first. */
    private fun finish(task: Task): Boolean = synchronized(tasks) {
        val current = tasks[task.request.id] === task
        if (current) tasks.remove(task.request.id)
        current
    }

    private fun download(task: Task) {
        if (task.stopped) return
        val file = File(task.request.file)
        try {
            file.parentFile?.mkdirs()
            val fromByte = if (file.exists()) file.length() else 0L
            task.downloaded = fromByte
            val call = configuration.httpDownloader.newCall(task.request.url, fromByte)
            task.call = call
            if (task.stopped) return
            postWhileRunning(task) { it.onStarted(task.snapshot()) }
            call.execute().use { response ->
                if (response.code == 416 && fromByte > 0L) {
                    // The file already holds every byte.
                    task.total = fromByte
                    return@use
                }
                if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                val append = response.code == 206
                if (!append) task.downloaded = 0L
                val body = response.body!!
                val length = body.contentLength()
                task.total = if (length >= 0L) task.downloaded + length else -1L
                var reportedAt = 0L
                // Opened under the lock, so a file deleted right after remove() is not made again.
                val stream = synchronized(tasks) { if (task.stopped) return else FileOutputStream(file, append) }
                stream.use { output ->
                    val input = body.byteStream()
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0 || task.stopped) break
                        output.write(buffer, 0, read)
                        task.downloaded += read
                        val now = System.currentTimeMillis()
                        if (now - reportedAt >= configuration.progressReportingIntervalMillis) {
                            reportedAt = now
                            val download = task.snapshot()
                            postWhileRunning(task) { it.onProgress(download) }
                        }
                    }
                }
            }
            if (task.stopped) return
            if (task.total < 0L) task.total = task.downloaded
            val download = task.snapshot()
            if (finish(task)) post { it.onCompleted(download) }
        } catch (e: Exception) {
            val download = task.snapshot()
            if (finish(task)) post { it.onError(download, e) }
        }
    }

    private fun post(event: (FetchListener) -> Unit) {
        mainHandler.post { listeners.forEach(event) }
    }

    /** Started and progress events are dropped once the download is paused or removed. */
    private fun postWhileRunning(task: Task, event: (FetchListener) -> Unit) {
        mainHandler.post { if (!task.stopped) listeners.forEach(event) }
    }
}
