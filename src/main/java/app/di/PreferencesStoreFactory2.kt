/*
 * Builds a PreferencesDataStore for Koin, resolving its single constructor argument from the scope
 * by type; parameters are ignored.
 */
package app.di

import app.config.PreferencesDataStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PreferencesStoreFactory2 : Function2<Scope, ParametersHolder, PreferencesDataStore> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): PreferencesDataStore {
        return PreferencesDataStore(
            scope.get()
        )
    }
}
