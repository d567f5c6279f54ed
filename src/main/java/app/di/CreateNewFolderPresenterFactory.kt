/*
 * Builds a CreateNewFolderPresenter from the scope's ResourceProvider and a Bundle passed as
 * intentExtras, creating a new presenter on each call.
 */
package app.di

import android.os.Bundle
import app.resources.ResourceProvider
import net.galvivik.helper.files.children.allfiles.createfolder.CreateNewFolderPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CreateNewFolderPresenterFactory : (Scope, ParametersHolder) -> CreateNewFolderPresenter {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): CreateNewFolderPresenter {
        val resourceProvider = scope.get<ResourceProvider>()
        // Koin's get throws unless the scope can resolve a Bundle.
        val intentExtras = scope.get<Bundle>()
        return CreateNewFolderPresenter(
            intentExtras = intentExtras,
            resourceProvider = resourceProvider,
        )
    }
}
