/*
 * Keeps the Preferences DataStore passed to its constructor as a private property.
 */
package app.subscription

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class RecentFilesStore(
    private val dataStore: DataStore<Preferences>
)
