/*
 * Builds a FileInfoPresenter for Koin, resolving both constructor arguments from the scope by
 * their parameter types; passed parameters go unused.
 */
package app.di

import net.galvivik.helper.files.dialogs.info.FileInfoPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FileInfoPresenterFactory : Function2<Scope, ParametersHolder, FileInfoPresenter> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): FileInfoPresenter {
        return FileInfoPresenter(
            scope.get(),
            scope.get()
        )
    }
}
