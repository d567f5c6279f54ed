package app.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import lg.SettingsCache
import app.subscription.RecentFilesStore
import nf.HistoryRepository
import preferences.PreferencesRepository
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as d_2

/**
 * Builds a new SettingsCache per call over the Preferences DataStore, RecentFilesStore and
 * HistoryRepository.
 */
internal class SettingsCacheFactory : (d_2, a_2) -> Any {
    override fun invoke(
        scope: d_2,
        parameters: a_2
    ): Any {
        val dataStore = scope.get<DataStore<Preferences>>()
        val recentFilesStore = scope.get<RecentFilesStore>()
        val historyRepository = scope.get<HistoryRepository>()
        // The PreferencesRepository is passed under the parameter name preferences.
        val preferences = scope.get<PreferencesRepository>()
        return SettingsCache(
            dataStore = dataStore,
            recentFilesStore = recentFilesStore,
            historyRepository = historyRepository,
            preferences = preferences,
        )
    }
}
