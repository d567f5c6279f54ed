package app.di

import android.os.Bundle
import ec.ResourceProvider
import net.galvivik.helper.files.children.allfiles.createfolder.CreateNewFolderPresenter
import wh.a_2
import zh.d_2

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
