package app.files

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import media.MediaType
import net.galvivik.helper.base.database.Database
import net.galvivik.helper.common.service.downloads.DownloadItem

/** Reads the recorded downloads for the media tabs. */
class DatabaseRepository(private val database: Database) {

    /** The downloads whose file extension is of [type], read again on each change of the table. */
    fun observeDownloads(type: MediaType): Flow<List<DownloadItem>> = database.version
        .map {
            database.getDownloads().filter { item ->
                item.path.substringAfterLast('/').substringAfterLast('.', "").lowercase() in
                    type.extensions
            }
        }
        .distinctUntilChanged()
        .flowOn(Dispatchers.IO)
}
