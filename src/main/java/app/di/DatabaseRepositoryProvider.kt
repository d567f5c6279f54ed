package app.di

import app.downloads.DownloadManager
import app.downloads.DownloadsController
import app.resources.ResourceProvider
import net.galvivik.helper.base.database.Database
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as d_2

/**
 * Builds a new DownloadsController per call from Database, DownloadManager and ResourceProvider,
 * all taken from scope.
 */
internal class DatabaseRepositoryProvider : (d_2, a_2) -> Any {
    override fun invoke(
        scope: d_2,
        parameters: a_2
    ): Any {
        val database = scope.get<Database>()
        val downloadManager = scope.get<DownloadManager>()
        val resourceProvider = scope.get<ResourceProvider>()
        return DownloadsController(
            database = database,
            downloadManager = downloadManager,
            resourceProvider = resourceProvider,
        )
    }
}
