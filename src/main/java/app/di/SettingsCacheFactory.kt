/*
 * Builds a SettingsCache from the Preferences DataStore, a RecentFilesStore, a HistoryRepository
 * and a PreferencesRepository resolved from the Koin scope, creating a new cache on each call.
 */
package app.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import lg.SettingsCache
import app.subscription.RecentFilesStore
import nf.HistoryRepository
import preferences.PreferencesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SettingsCacheFactory : (Scope, ParametersHolder) -> SettingsCache {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SettingsCache {
        val dataStore = scope.get<DataStore<Preferences>>()
        val recentFilesStore = scope.get<RecentFilesStore>()
        val historyRepository = scope.get<HistoryRepository>()
        // The PreferencesRepository resolved here goes in as preferences; the raw DataStore is
        // also passed separately as dataStore.
        val preferences = scope.get<PreferencesRepository>()
        return SettingsCache(
            dataStore = dataStore,
            recentFilesStore = recentFilesStore,
            historyRepository = historyRepository,
            preferences = preferences,
        )
    }
}
