package app.di

import android.content.Context
import android.os.Bundle
import app.resources.ResourceProvider
import app.storage.DownloadPathStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a new RenameFilePresenter per call. The scope's Bundle becomes its intentExtras,
 * alongside Context, ResourceProvider and DownloadPathStore.
 */
internal class RenameFilePresenterFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Any {
        val context = scope.get<Context>()
        val resourceProvider = scope.get<ResourceProvider>()
        val downloadPathStore = scope.get<DownloadPathStore>()
        val intentExtras = scope.get<Bundle>()
        return net.galvivik.helper.files.dialogs.rename.RenameFilePresenter(
            context = context,
            resourceProvider = resourceProvider,
            downloadPathStore = downloadPathStore,
            intentExtras = intentExtras,
        )
    }
}
