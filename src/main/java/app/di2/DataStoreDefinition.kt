/*
 * Koin definition that creates a PreferencesRepository, letting its constructor's parameter type
 * decide which dependency scope.get() resolves.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import preferences.PreferencesRepository

class DataStoreDefinition : (Scope, ParametersHolder) -> PreferencesRepository {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PreferencesRepository {
        return PreferencesRepository(scope.get())
    }
}
