/*
 * Turns the stored layout and sort names in a preferences DataStore into one flow of pairs;
 * observeUpdates returns that same flow.
 */
package sources

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import layout.LayoutType
import sorting.SortType

/**
 * The stored file-list settings: layout type and sort type.
 */
class ItemsSource(private val dataStore: DataStore<Preferences>) {

    /**
     * Repeated pairs are dropped, so edits to other preferences emit nothing.
     */
    fun items(): Flow<Pair<LayoutType, SortType>> = dataStore.data
        .map { preferences ->
            val layout = preferences[LAYOUT_TYPE]?.let { runCatching { LayoutType.valueOf(it) }.getOrNull() }
            // An absent key or a name that valueOf rejects both become null, so each falls back to
            // LINEAR or DATE_DESC instead of failing the flow.
            val sort = preferences[SORT_TYPE]?.let { runCatching { SortType.valueOf(it) }.getOrNull() }
            (layout ?: LayoutType.LINEAR) to (sort ?: DEFAULT_SORT_TYPE)
        }
        .distinctUntilChanged()

    fun observeUpdates(): Flow<Pair<LayoutType, SortType>?> = items()

    companion object {
        val LAYOUT_TYPE = stringPreferencesKey("files_layout_type")
        val SORT_TYPE = stringPreferencesKey("files_sort_type")
        val DEFAULT_SORT_TYPE = SortType.DATE_DESC
    }
}
