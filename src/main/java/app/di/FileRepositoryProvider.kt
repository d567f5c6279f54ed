package app.di

import app.downloads.DownloadManager
import app.storage.DownloadPathStore
import com.tonyodev.fetch2.Fetch
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as d_2

/**
 * Builds a new DownloadManager per call from Fetch, not Database, and DownloadPathStore.
 */
internal class FileRepositoryProvider : (d_2, a_2) -> Any {
    override fun invoke(
        scope: d_2,
        parameters: a_2
    ): Any {
        val database = scope.get<Fetch>()
        val downloadPathStore = scope.get<DownloadPathStore>()
        return DownloadManager(
            database = database,
            downloadPathStore = downloadPathStore,
        )
    }
}
