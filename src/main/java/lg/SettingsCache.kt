/*
 * Holds a Preferences DataStore, a recent files store, a history repository and a preferences
 * repository; it declares no members of its own.
 */
package lg

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.subscription.RecentFilesStore
import nf.HistoryRepository
import preferences.PreferencesRepository

class SettingsCache(
    private val dataStore: DataStore<Preferences>,
    private val recentFilesStore: RecentFilesStore,
    private val historyRepository: HistoryRepository,
    private val preferences: PreferencesRepository
)
