package extensions

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The stored preferences, each value passed through [transform].
 */
fun <T> DataStore<Preferences>.mapFlow(transform: (Preferences) -> T): Flow<T> =
    data.map { transform(it) }
