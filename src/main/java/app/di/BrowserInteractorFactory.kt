package app.di

import ze.DataStoreProvider
import app.storage.DownloadPathStore
import gf.FileInteractor
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as d_2

/**
 * Builds a new FileInteractor on each call from the scope's DataStoreProvider and
 * DownloadPathStore.
 */
internal class BrowserInteractorFactory :
    (d_2, a_2) -> Any {
    override fun invoke(
        scope: d_2,
        parameters: a_2
    ): Any {
        val dataStoreProvider = scope.get<DataStoreProvider>()
        val path = scope.get<DownloadPathStore>()
        return FileInteractor(
            dataStoreProvider = dataStoreProvider,
            path = path
        )
    }
}
