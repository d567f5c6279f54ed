/*
 * Builds a FileRepository for Koin, resolving its single constructor argument from the scope by
 * type; parameters are ignored.
 */
package app.di

import app.files.FileRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SettingsStoreFactory : Function2<Scope, ParametersHolder, FileRepository> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): FileRepository {
        return FileRepository(
            scope.get()
        )
    }
}
