/*
 * Keeps the Preferences DataStore it is built with as a private property.
 */
package app.subscription

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class SubscriptionRepository(
    private val dataStore: DataStore<Preferences>
)
