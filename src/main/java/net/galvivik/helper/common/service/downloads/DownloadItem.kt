package net.galvivik.helper.common.service.downloads

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One download. Sent to DownloadsService with "command_add" (url and title are enough: id and path
 * are given when it is recorded) and read back from the database for the media tabs.
 */
@Parcelize
data class DownloadItem(
    val id: Long = 0L,
    val title: String,
    val url: String,
    /** The target file; empty until the download is recorded. */
    val path: String = "",
    val state: DownloadState = DownloadState.PENDING,
    val totalBytes: Long = 0L,
    val downloadedBytes: Long = 0L,
) : Parcelable
