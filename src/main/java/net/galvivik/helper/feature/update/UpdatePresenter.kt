/*
 * A click asks the view for install permission. A granted result shows progress and launches a
 * coroutine, which reads the URL from DataStore and streams the package to disk as a flow of whole
 * percentages. When the stream finishes, the view gets a file URI to open. Any failure except
 * cancellation becomes showDownloadError.
 */
package net.galvivik.helper.feature.update

import android.content.Context
import android.os.Build
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.example.savefromNew.R
import fragments.fileUri
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import moxy.MvpPresenter
import moxy.presenterScope
import updateview.UpdateView
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Asks for the install permission, downloads the update package from the URL stored under
 * [UpdateUrlKey] (else R.string.update_url) into the app's files, then opens the installer.
 */
class UpdatePresenter(
    private val context: Context,
    private val dataStore: DataStore<Preferences>
) : MvpPresenter<UpdateView>() {

    fun onUpdateClick() {
        // Sends true on API 26 and later, where installing packages needs a per-app permission;
        // the presenter sends nothing else.
        viewState.requestInstallPermission(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
    }

    /** The permission dialog's OK: a granted result starts the download. */
    fun onPermissionResult(isGranted: Boolean) {
        // A denied result changes nothing.
        if (isGranted) {
            viewState.showProgress()
            startDownload()
        }
    }

    fun startDownload() {
        presenterScope.launch {
            try {
                // first() takes one snapshot of the preferences. A missing key falls back to the
                // bundled string.
                val url = dataStore.data.first()[UpdateUrlKey] ?: context.getString(R.string.update_url)
                // Always the same path, so each download overwrites the previous package.
                val file = File(context.filesDir, "updates/update.apk")
                // flowOn moves reading and writing to IO. Each percent still reaches the view in
                // the collector's context, and collect returns only after the file is complete.
                download(url, file).collect { viewState.updateProgress(it) }
                viewState.openInstaller(context.fileUri(file.path))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                viewState.showDownloadError()
            }
        }
    }

    /** Writes [url] to [target], emitting the percent done as it changes. */
    private fun download(url: String, target: File): Flow<Int> = flow {
        target.parentFile?.mkdirs()
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            // Reading responseCode sends the request. Any status outside 200..299 becomes an
            // IOException, which ends in showDownloadError.
            if (connection.responseCode !in 200..299) throw IOException("HTTP ${connection.responseCode}")
            // This is -1 when the server gives no length; every percent computed below is then 0
            // until the final 100.
            val total = connection.contentLengthLong
            var done = 0L
            var percent = -1
            connection.inputStream.use { input ->
                target.outputStream().use { output ->
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        done += read
                        // Example: done 750000 of total 1500000 gives 75000000 / 1500000 = 50.
                        // Multiplying first keeps integer precision, and Long avoids overflow.
                        val now = if (total > 0) (done * 100 / total).toInt() else 0
                        // Emits only when the whole percent changes, not once per buffer. percent
                        // starts at -1 so the first read always emits.
                        if (now != percent) {
                            percent = now
                            emit(now)
                        }
                    }
                }
            }
            // Guarantees a final 100 for an unknown length or a stream that ended short of the
            // declared size.
            if (percent != 100) emit(100)
        } finally {
            // Runs on success, error or cancellation.
            connection.disconnect()
        }
    }.flowOn(Dispatchers.IO)

    companion object {
        /** Overrides R.string.update_url, e.g. to point at a local test server. */
        val UpdateUrlKey = stringPreferencesKey("update_url")
    }
}
