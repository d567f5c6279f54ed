package preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * The app's preferences store over the shared DataStore.
 */
class PreferencesStore(val dataStore: DataStore<Preferences>)
