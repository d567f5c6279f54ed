/*
 * Wraps a Preferences DataStore; it declares no members of its own.
 */
package lg

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class AppSettingsStore(
    private val dataStore: DataStore<Preferences>
)
