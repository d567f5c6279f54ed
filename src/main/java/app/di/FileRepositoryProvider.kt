package app.di

import dd.DownloadManager
import sf.DownloadPathStore
import wh.a_2
import zh.d_2

/**
 * Builds a new DownloadManager per call from a8.AppDatabase, not Database, and DownloadPathStore.
 */
internal class FileRepositoryProvider : (d_2, a_2) -> Any {
    override fun invoke(
        scope: d_2,
        parameters: a_2
    ): Any {
        val database = scope.get<a8.AppDatabase>()
        val downloadPathStore = scope.get<DownloadPathStore>()
        return DownloadManager(
            database = database,
            downloadPathStore = downloadPathStore,
        )
    }
}
