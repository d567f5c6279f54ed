/*
 * Writes the chosen SortType's name under ItemsSource.SORT_TYPE and returns a cold flow.
 */
package ze

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import sources.ItemsSource
import sorting.SortType

/**
 * Saves the sort type.
 */
class SortOrderStore(private val dataStore: DataStore<Preferences>) {

    fun saveSortType(sortType: SortType): Flow<Unit> = flow {
        dataStore.edit { it[ItemsSource.SORT_TYPE] = sortType.name }
        // Emits once, and only after edit has completed, so collectors know the write is done.
        emit(Unit)
    }
}
