package extensions

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Runs [block] in one edit when collected, then emits once.
 */
fun DataStore<Preferences>.editFlow(block: (MutablePreferences) -> Unit): Flow<Unit> = flow {
    edit { block(it) }
    emit(Unit)
}
