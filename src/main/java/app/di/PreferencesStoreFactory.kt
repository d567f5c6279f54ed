/*
 * Resolves the Preferences DataStore from the Koin scope and wraps it in a new PreferencesStore on
 * each call, with the DataStore as its only argument.
 */
package app.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import org.koin.core.parameter.ParametersHolder
import preferences.PreferencesStore
import org.koin.core.scope.Scope

internal class PreferencesStoreFactory : (Scope, ParametersHolder) -> PreferencesStore {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): PreferencesStore {
        val dataStore = scope.get<DataStore<Preferences>>()
        return PreferencesStore(dataStore = dataStore)
    }
}
