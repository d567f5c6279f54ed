/*
 * Builds a FilesDownloadsPresenter from six arguments resolved by type out of the Koin scope; a
 * missing definition for any one of them fails the whole creation.
 */
package app.di

import net.galvivik.helper.files.children.downloads.FilesDownloadsPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FilesDownloadsPresenterFactory :
    Function2<Scope, ParametersHolder, FilesDownloadsPresenter> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): FilesDownloadsPresenter {
        return FilesDownloadsPresenter(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
