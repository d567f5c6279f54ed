package app.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import wh.a_2
import ze.SortOrderStore
import zh.d_2

/**
 * Wraps the scope's Preferences DataStore in a new SortOrderStore on every call.
 */
internal class SortOrderStoreFactory : (d_2, a_2) -> Any {
    override fun invoke(
        scope: d_2,
        parameters: a_2
    ): Any {
        val dataStore = scope.get<DataStore<Preferences>>()
        return SortOrderStore(
            dataStore = dataStore,
        )
    }
}
