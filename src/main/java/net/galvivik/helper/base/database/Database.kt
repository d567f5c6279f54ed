/*
 * Stores downloads in one SQLite table and turns each row into a DownloadItem. Each write goes
 * through the writable database and then bumps a counter flow, which readers watch so they can
 * query again. Reads query the table, optionally filtered by id, in descending id order and map
 * every cursor row. The state is saved by its enum name and read back with valueOf.
 */
package net.galvivik.helper.base.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import net.galvivik.helper.common.service.downloads.DownloadItem
import net.galvivik.helper.common.service.downloads.DownloadState

/** The app's database; it holds the downloads table. */
class Database(context: Context) : SQLiteOpenHelper(context, "helper.db", null, 1) {

    /**
     * Starts at 0 and grows by one per write, so every write gives StateFlow a new value to emit.
     */
    private val _version = MutableStateFlow(0L)

    /** Counts the writes to the downloads table, so that readers query again on each one. */
    val version: StateFlow<Long> = _version

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE downloads (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "title TEXT NOT NULL, " +
                "url TEXT NOT NULL, " +
                "path TEXT NOT NULL, " +
                "state TEXT NOT NULL, " +
                "total_bytes INTEGER NOT NULL, " +
                "downloaded_bytes INTEGER NOT NULL)"
        )
    }

    /**
     * Version 1 is the only schema; onUpgrade leaves the database as it is.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    /** Records [item] under a new id, which it returns. */
    fun insertDownload(item: DownloadItem): Long {
        val values = ContentValues().apply {
            put("title", item.title)
            put("url", item.url)
            put("path", item.path)
            put("state", item.state.name)
            put("total_bytes", item.totalBytes)
            put("downloaded_bytes", item.downloadedBytes)
        }
        // insertOrThrow throws on failure instead of returning -1, so changed() runs only after a
        // row was actually added.
        return writableDatabase.insertOrThrow("downloads", null, values).also { changed() }
    }

    fun updateDownload(id: Long, state: DownloadState, downloadedBytes: Long, totalBytes: Long) {
        val values = ContentValues().apply {
            put("state", state.name)
            put("total_bytes", totalBytes)
            put("downloaded_bytes", downloadedBytes)
        }
        // The id is bound as a string argument; changed() runs even when no row matched.
        writableDatabase.update("downloads", values, "id = ?", arrayOf(id.toString()))
        changed()
    }

    fun deleteDownload(id: Long) {
        writableDatabase.delete("downloads", "id = ?", arrayOf(id.toString()))
        changed()
    }

    fun getDownload(id: Long): DownloadItem? =
        readDownloads("id = ?", arrayOf(id.toString())).firstOrNull()

    /** Every download, newest first. */
    fun getDownloads(): List<DownloadItem> = readDownloads(null, null)

    private fun readDownloads(selection: String?, args: Array<String>?): List<DownloadItem> =
        readableDatabase.query("downloads", null, selection, args, null, null, "id DESC")
            .use { cursor -> List(cursor.count) { cursor.moveToPosition(it); cursor.toDownload() } }

    /**
     * The stored state must match a DownloadState constant by name, because valueOf throws
     * otherwise.
     */
    private fun Cursor.toDownload() = DownloadItem(
        id = getLong(getColumnIndexOrThrow("id")),
        title = getString(getColumnIndexOrThrow("title")),
        url = getString(getColumnIndexOrThrow("url")),
        path = getString(getColumnIndexOrThrow("path")),
        state = DownloadState.valueOf(getString(getColumnIndexOrThrow("state"))),
        totalBytes = getLong(getColumnIndexOrThrow("total_bytes")),
        downloadedBytes = getLong(getColumnIndexOrThrow("downloaded_bytes")),
    )

    /**
     * update applies the increment atomically, so concurrent writes are each counted.
     */
    private fun changed() = _version.update { it + 1 }
}
