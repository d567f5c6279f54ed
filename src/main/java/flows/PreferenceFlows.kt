package flows

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/** The value stored under [key] on each change; nothing while the key is unset. */
fun observeInt(flow: Flow<Preferences>, key: Preferences.Key<Int>): Flow<Int> = flow.mapNotNull { it[key] }

/** The value stored under [key] on each change; nothing while the key is unset. */
fun observeString(flow: Flow<Preferences>, key: Preferences.Key<String>): Flow<String> =
    flow.mapNotNull { it[key] }
