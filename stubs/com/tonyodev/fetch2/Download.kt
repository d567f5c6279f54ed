// Stand-in for the Fetch2 library (com.tonyodev.fetch2), which is not served: a snapshot of one
// download, handed to the FetchListener.
package com.tonyodev.fetch2

data class Download(
    val id: Int,
    val identifier: Long,
    val url: String,
    val file: String,
    val downloaded: Long,
    /** -1 while the size is unknown. */
    val total: Long,
) {
    /** Percent done, or -1 while the size is unknown. */
    val progress: Int
        get() = if (total > 0L) (downloaded * 100L / total).toInt() else -1
}
