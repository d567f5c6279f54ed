/*
 * Writes the chosen file-list layout to DataStore, as the enum's name, under the key that
 * ItemsSource reads.
 */
package app.files

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import layout.LayoutType
import sources.ItemsSource

/**
 * Saves the file-list layout type.
 */
class FileRepository(private val dataStore: DataStore<Preferences>) {

    /**
     * A cold flow: nothing is written until it is collected, and it emits once after the edit
     * commits.
     */
    fun saveLayoutType(type: LayoutType): Flow<Unit> = flow {
        dataStore.edit { it[ItemsSource.LAYOUT_TYPE] = type.name }
        emit(Unit)
    }
}
