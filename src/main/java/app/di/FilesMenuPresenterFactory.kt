package app.di

import android.os.Bundle
import app.resources.ResourceProvider
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as d_2

/**
 * Builds a new FilesMenuPresenter per call from the scope's ResourceProvider and its Bundle,
 * passed as intentExtras.
 */
internal class FilesMenuPresenterFactory : (d_2, a_2) -> Any {
    override fun invoke(
        scope: d_2,
        parameters: a_2
    ): Any {
        val resourceProvider = scope.get<ResourceProvider>()
        val intentExtras = scope.get<Bundle>()
        return net.galvivik.helper.files.dialogs.menu.FilesMenuPresenter(
            intentExtras = intentExtras,
            resourceProvider = resourceProvider,
        )
    }
}
