/*
 * Turns the stored sort-type string into a SortType flow. It falls back to
 * ItemsSource.DEFAULT_SORT_TYPE when the key is absent or holds a name that valueOf rejects.
 */
package ze

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import sources.ItemsSource
import sorting.SortType

/**
 * Reads the stored sort type.
 */
class DataStoreProvider(private val dataStore: DataStore<Preferences>) {

    fun sortType(): Flow<SortType> = dataStore.data.map { preferences ->
        preferences[ItemsSource.SORT_TYPE]?.let { runCatching { SortType.valueOf(it) }.getOrNull() }
            ?: ItemsSource.DEFAULT_SORT_TYPE
    }
}
