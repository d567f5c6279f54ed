/*
 * Resolves the Preferences DataStore from the Koin scope and returns a new AppSettingsStore built
 * over it each time invoke runs.
 */
package app.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import lg.AppSettingsStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AppSettingsStoreFactory : (Scope, ParametersHolder) -> AppSettingsStore {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): AppSettingsStore {
        val dataStore = scope.get<DataStore<Preferences>>()
        return AppSettingsStore(dataStore = dataStore)
    }
}
