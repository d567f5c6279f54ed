// Stand-in for the Fetch2 library (com.tonyodev.fetch2), which is not served: the configuration
// builder calls the project makes.
package com.tonyodev.fetch2

import android.content.Context
import com.tonyodev.fetch2okhttp.OkHttpDownloader
import okhttp3.OkHttpClient

class FetchConfiguration private constructor(
    val appContext: Context,
    val namespace: String,
    val concurrentLimit: Int,
    val progressReportingIntervalMillis: Long,
    val httpDownloader: OkHttpDownloader,
) {

    class Builder(context: Context) {
        private val appContext = context.applicationContext
        private var namespace = "LibGlobalFetchLib"
        private var concurrentLimit = 1
        private var progressReportingIntervalMillis = 2000L
        private var httpDownloader: OkHttpDownloader? = null

        fun setNamespace(namespace: String) = apply { this.namespace = namespace }

        fun setDownloadConcurrentLimit(downloadConcurrentLimit: Int) =
            apply { concurrentLimit = downloadConcurrentLimit }

        fun setProgressReportingInterval(progressReportingIntervalMillis: Long) =
            apply { this.progressReportingIntervalMillis = progressReportingIntervalMillis }

        fun setHttpDownloader(httpDownloader: OkHttpDownloader) =
            apply { this.httpDownloader = httpDownloader }

        /**
         * Without setHttpDownloader, this stub falls back to an OkHttpDownloader over a new
         * OkHttpClient, unlike Fetch2, which defaults to its HttpURLConnection-based downloader.
         */
        fun build() = FetchConfiguration(
            appContext,
            namespace,
            concurrentLimit,
            progressReportingIntervalMillis,
            httpDownloader ?: OkHttpDownloader(OkHttpClient()),
        )
    }
}
