/*
 * Resolves a DataStoreProvider and a DownloadPathStore from the Koin scope and builds a new
 * FileInteractor from them on each call.
 */
package app.di

import ze.DataStoreProvider
import app.storage.DownloadPathStore
import gf.FileInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class BrowserInteractorFactory :
    (Scope, ParametersHolder) -> FileInteractor {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): FileInteractor {
        val dataStoreProvider = scope.get<DataStoreProvider>()
        // The DownloadPathStore goes in as the path argument.
        val path = scope.get<DownloadPathStore>()
        return FileInteractor(
            dataStoreProvider = dataStoreProvider,
            path = path
        )
    }
}
