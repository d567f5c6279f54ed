// Stand-in for the Fetch2 library's OkHttp downloader (com.tonyodev:fetch2okhttp), which is not
// served. It keeps the one constructor the project calls and builds the HTTP calls for Fetch.
package com.tonyodev.fetch2okhttp

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

class OkHttpDownloader(private val okHttpClient: OkHttpClient) {

    /** A GET of [url]; from [fromByte] on (a Range request) when it is above 0. */
    internal fun newCall(url: String, fromByte: Long): Call {
        val request = Request.Builder().url(url)
        if (fromByte > 0L) request.header("Range", "bytes=$fromByte-")
        return okHttpClient.newCall(request.build())
    }
}
