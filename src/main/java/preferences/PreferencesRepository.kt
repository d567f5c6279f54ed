package preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * Preferences access handed to the settings cache; wraps the shared DataStore.
 */
class PreferencesRepository(val dataStore: DataStore<Preferences>)
