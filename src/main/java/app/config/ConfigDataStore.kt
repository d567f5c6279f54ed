/*
 * Wraps a preferences DataStore privately; no methods read or write it.
 */
package app.config

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class ConfigDataStore(
    private val dataStore: DataStore<Preferences>
)
