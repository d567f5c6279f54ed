/*
 * Resolves the Preferences DataStore from the Koin scope and returns a new PreferencesRepository
 * built over it on each call; nothing else is resolved.
 */
package app.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import preferences.PreferencesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PreferencesRepositoryFactory : (Scope, ParametersHolder) -> PreferencesRepository {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): PreferencesRepository {
        val dataStore = scope.get<DataStore<Preferences>>()
        return PreferencesRepository(dataStore = dataStore)
    }
}
