package app.subscription

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import extensions.mapFlow
import kotlinx.coroutines.flow.Flow

class SubscriptionStore(
    private val dataStore: DataStore<Preferences>
) {
    /**
     * The stored status string; empty when none is stored.
     */
    val status: Flow<String>
        get() = dataStore.mapFlow(StringPrefReader)
}
