/*
 * Builds a FileMoveRepository for Koin, resolving its single constructor argument from the scope
 * by type; parameters are ignored.
 */
package app.di

import app.files.FileMoveRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PreferencesRepositoryFactory2 : Function2<Scope, ParametersHolder, FileMoveRepository> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): FileMoveRepository {
        return FileMoveRepository(
            scope.get()
        )
    }
}
