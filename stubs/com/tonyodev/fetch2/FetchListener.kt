// Stand-in for the Fetch2 library (com.tonyodev.fetch2), which is not served: the download events,
// delivered on the main thread.
package com.tonyodev.fetch2

interface FetchListener {
    fun onStarted(download: Download)
    fun onProgress(download: Download)
    fun onCompleted(download: Download)
    fun onPaused(download: Download)
    fun onRemoved(download: Download)
    fun onError(download: Download, throwable: Throwable?)
}
