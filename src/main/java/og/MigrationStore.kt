package og

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class MigrationStore(
    private val dataStore: DataStore<Preferences>
)
