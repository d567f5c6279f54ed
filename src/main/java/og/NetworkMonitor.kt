package og

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.api.BluesnapOrderRepository

class NetworkMonitor(
    private val repository: BluesnapOrderRepository,
    private val dataStore: DataStore<Preferences>
)
