package app.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import org.koin.core.parameter.ParametersHolder as a_2
import preferences.PreferencesStore
import org.koin.core.scope.Scope as d_2

/**
 * Wraps the scope's Preferences DataStore in a new PreferencesStore on every call.
 */
internal class PreferencesStoreFactory : (d_2, a_2) -> Any {
    override fun invoke(
        scope: d_2,
        parameters: a_2
    ): Any {
        val dataStore = scope.get<DataStore<Preferences>>()
        return PreferencesStore(dataStore = dataStore)
    }
}
