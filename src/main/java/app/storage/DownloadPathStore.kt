package app.storage

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Environment
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.io.File

/**
 * Where downloads go: the path stored under [DownloadPathKey], else the default download folder.
 */
class DownloadPathStore(
    private val context: Context,
    private val dataStore: DataStore<Preferences>
) {

    /** The stored download path, else [defaultPath] (full). */
    fun currentPath(): String {
        val stored = runBlocking { dataStore.data.first()[DownloadPathKey] }
        return if (stored.isNullOrEmpty()) defaultPath(true) else stored
    }

    /** false: the phone's base path; true: the default download folder under it. */
    @Suppress("DEPRECATION")
    fun defaultPath(full: Boolean): String {
        val base = Environment.getExternalStorageDirectory().path
        return if (full) File(base, Environment.DIRECTORY_DOWNLOADS).path else base
    }

    /** [currentPath], created on disk when [create] is true. */
    fun getDownloadPath(create: Boolean): String = currentPath().also { if (create) File(it).mkdirs() }

    /** Emits on each change the content resolver reports under [uri]. */
    fun observe(uri: Uri): Flow<Unit> = callbackFlow {
        val observer = object : ContentObserver(null) {
            override fun onChange(selfChange: Boolean) {
                trySend(Unit)
            }
        }
        context.contentResolver.registerContentObserver(uri, true, observer)
        awaitClose { context.contentResolver.unregisterContentObserver(observer) }
    }

    companion object {
        val DownloadPathKey = stringPreferencesKey("download_path")
    }
}
