/*
 * Keeps a system WifiManager and a Preferences DataStore, both passed in through its constructor.
 */
package app.wifi

import android.net.wifi.WifiManager
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class WifiSettingsStore(
    private val wifiManager: WifiManager,
    private val dataStore: DataStore<Preferences>
)
