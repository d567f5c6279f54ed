package app.di

import android.content.Context
import android.os.Bundle
import app.resources.ResourceProvider
import app.storage.DownloadPathStore
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as d_2

/**
 * Builds a new RenameFilePresenter per call. The scope's Bundle becomes its intentExtras,
 * alongside Context, ResourceProvider and DownloadPathStore.
 */
internal class RenameFilePresenterFactory : (d_2, a_2) -> Any {
    override fun invoke(
        scope: d_2,
        parameters: a_2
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
