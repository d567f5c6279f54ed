/*
 * Keeps a preferences DataStore in a private field and exposes nothing.
 */
package app.storage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class DataStoreSource(
    private val dataStore: DataStore<Preferences>
)
