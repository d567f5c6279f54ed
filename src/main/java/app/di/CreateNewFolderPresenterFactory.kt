package app.di

import android.os.Bundle
import app.resources.ResourceProvider
import net.galvivik.helper.files.children.allfiles.createfolder.CreateNewFolderPresenter
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as d_2

/**
 * Builds a new CreateNewFolderPresenter per call from just the ResourceProvider and the scope's
 * Bundle, passed as intentExtras.
 */
internal class CreateNewFolderPresenterFactory : (d_2, a_2) -> Any {
    override fun invoke(
        scope: d_2,
        parameters: a_2
    ): Any {
        val resourceProvider = scope.get<ResourceProvider>()
        val intentExtras = scope.get<Bundle>()
        return CreateNewFolderPresenter(
            intentExtras = intentExtras,
            resourceProvider = resourceProvider,
        )
    }
}
