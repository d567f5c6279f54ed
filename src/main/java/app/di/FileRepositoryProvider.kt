/*
 * Matches the Koin definition signature (Scope, ParametersHolder) -> DownloadManager, so an
 * instance can serve as the builder for that type.
 */
package app.di

import app.downloads.DownloadManager
import app.storage.DownloadPathStore
import com.tonyodev.fetch2.Fetch
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a new DownloadManager per call from Fetch and DownloadPathStore.
 */
internal class FileRepositoryProvider : (Scope, ParametersHolder) -> DownloadManager {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): DownloadManager {
        // Koin's get throws if Fetch or DownloadPathStore cannot be resolved.
        val fetch = scope.get<Fetch>()
        val downloadPathStore = scope.get<DownloadPathStore>()
        return DownloadManager(
            fetch = fetch,
            downloadPathStore = downloadPathStore,
        )
    }
}
