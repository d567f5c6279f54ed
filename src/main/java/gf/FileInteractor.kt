/*
 * Holds a DataStoreProvider and a DownloadPathStore; it declares no members.
 */
package gf

import app.storage.DownloadPathStore
import ze.DataStoreProvider

class FileInteractor(
    private val dataStoreProvider: DataStoreProvider,
    private val path: DownloadPathStore
)
