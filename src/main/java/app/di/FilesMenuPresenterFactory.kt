/*
 * Builds a FilesMenuPresenter from the scope's ResourceProvider and a Bundle passed as
 * intentExtras, returning a new presenter on each call.
 */
package app.di

import android.os.Bundle
import app.resources.ResourceProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import net.galvivik.helper.files.dialogs.menu.FilesMenuPresenter

internal class FilesMenuPresenterFactory : (Scope, ParametersHolder) -> FilesMenuPresenter {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): FilesMenuPresenter {
        val resourceProvider = scope.get<ResourceProvider>()
        // Koin's get throws unless the scope can resolve a Bundle.
        val intentExtras = scope.get<Bundle>()
        return FilesMenuPresenter(
            intentExtras = intentExtras,
            resourceProvider = resourceProvider,
        )
    }
}
