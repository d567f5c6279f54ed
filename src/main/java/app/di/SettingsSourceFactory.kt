package app.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.api.BluesnapOrderRepository
import og.NetworkMonitor
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as d_2

/**
 * Returns a new NetworkMonitor per call, built from the BluesnapOrderRepository and the
 * Preferences DataStore.
 */
internal class SettingsSourceFactory : (d_2, a_2) -> Any {
    override fun invoke(
        scope: d_2,
        parameters: a_2
    ): Any {
        val repository = scope.get<BluesnapOrderRepository>()
        val dataStore = scope.get<DataStore<Preferences>>()
        return NetworkMonitor(repository = repository, dataStore = dataStore)
    }
}
