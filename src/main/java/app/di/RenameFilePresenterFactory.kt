/*
 * Builds a RenameFilePresenter by resolving a Context, ResourceProvider, DownloadPathStore and
 * Bundle from the Koin scope and passing them by name to a new presenter on each call.
 */
package app.di

import android.content.Context
import android.os.Bundle
import app.resources.ResourceProvider
import app.storage.DownloadPathStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import net.galvivik.helper.files.dialogs.rename.RenameFilePresenter

internal class RenameFilePresenterFactory : (Scope, ParametersHolder) -> RenameFilePresenter {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): RenameFilePresenter {
        val context = scope.get<Context>()
        val resourceProvider = scope.get<ResourceProvider>()
        val downloadPathStore = scope.get<DownloadPathStore>()
        // The Bundle becomes intentExtras; Koin's get throws unless the scope can resolve one.
        val intentExtras = scope.get<Bundle>()
        return RenameFilePresenter(
            context = context,
            resourceProvider = resourceProvider,
            downloadPathStore = downloadPathStore,
            intentExtras = intentExtras,
        )
    }
}
