/*
 * Wraps the DataStore<Preferences> resolved from the invoking Koin scope in a new ConfigRepository
 * each time the factory is invoked.
 */
package app.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.config.ConfigRepository

class ConfigRepositoryFactory : Function2<Scope, ParametersHolder, ConfigRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConfigRepository =
        ConfigRepository(
            scope.get<DataStore<Preferences>>()
        )
}
