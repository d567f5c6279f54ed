/*
 * Returns a new NetworkMonitor built from the BluesnapOrderRepository and the Preferences
 * DataStore resolved from the Koin scope, passed as repository and dataStore.
 */
package app.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.api.BluesnapOrderRepository
import og.NetworkMonitor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SettingsSourceFactory : (Scope, ParametersHolder) -> NetworkMonitor {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): NetworkMonitor {
        // Koin's get throws if either dependency cannot be resolved.
        val repository = scope.get<BluesnapOrderRepository>()
        val dataStore = scope.get<DataStore<Preferences>>()
        return NetworkMonitor(repository = repository, dataStore = dataStore)
    }
}
