/*
 * Builds a DataStoreSource for Koin, resolving its single constructor argument from the scope by
 * type; passed parameters are ignored.
 */
package app.di

import app.storage.DataStoreSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DataStoreSourceFactory : Function2<Scope, ParametersHolder, DataStoreSource> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): DataStoreSource {
        return DataStoreSource(
            scope.get()
        )
    }
}
