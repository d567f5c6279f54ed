/*
 * Builds a ConfigDataStore for Koin, resolving its single constructor argument from the scope by
 * type; parameters are ignored.
 */
package app.di

import app.config.ConfigDataStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DataStoreHolderFactory : Function2<Scope, ParametersHolder, ConfigDataStore> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): ConfigDataStore {
        return ConfigDataStore(
            scope.get()
        )
    }
}
