/*
 * Holds a preferences DataStore privately; it defines no reads or writes.
 */
package app.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class OnBoardingStore(
    private val dataStore: DataStore<Preferences>
)
