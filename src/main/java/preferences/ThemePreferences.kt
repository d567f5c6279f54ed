package preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.Flow

/** The stored theme: 0 light, 1 dark, 2 system. */
val ThemeKey = intPreferencesKey("theme")

/**
 * The app's preferences, read by the theme screen under [ThemeKey].
 */
class ThemePreferences(dataStore: DataStore<Preferences>) {

    val preferences: Flow<Preferences> = dataStore.data
}
