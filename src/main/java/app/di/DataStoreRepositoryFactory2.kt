/*
 * Builds a DataStoreRepository for Koin, resolving its single constructor argument from the scope
 * by type; passed parameters are ignored.
 */
package app.di

import app.storage.DataStoreRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DataStoreRepositoryFactory2 : Function2<Scope, ParametersHolder, DataStoreRepository> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): DataStoreRepository {
        return DataStoreRepository(
            scope.get()
        )
    }
}
