package app.di

import android.os.Bundle
import app.resources.ResourceProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a new FilesMenuPresenter per call from the scope's ResourceProvider and its Bundle,
 * passed as intentExtras.
 */
internal class FilesMenuPresenterFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Any {
        val resourceProvider = scope.get<ResourceProvider>()
        val intentExtras = scope.get<Bundle>()
        return net.galvivik.helper.files.dialogs.menu.FilesMenuPresenter(
            intentExtras = intentExtras,
            resourceProvider = resourceProvider,
        )
    }
}
