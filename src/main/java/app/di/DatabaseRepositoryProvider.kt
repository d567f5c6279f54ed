/*
 * Builds a DownloadsController from the Database, DownloadManager and ResourceProvider resolved
 * from the Koin scope.
 */
package app.di

import app.downloads.DownloadManager
import app.downloads.DownloadsController
import app.resources.ResourceProvider
import net.galvivik.helper.base.database.Database
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DatabaseRepositoryProvider : (Scope, ParametersHolder) -> DownloadsController {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): DownloadsController {
        // All three gets run before the constructor, so if any of them has no definition Koin
        // throws and no controller is built.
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
