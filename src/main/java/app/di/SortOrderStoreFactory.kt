/*
 * Resolves the Preferences DataStore from the Koin scope and returns a new SortOrderStore over it
 * on each call; SortPresenterFactory asks Koin for this type.
 */
package app.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import org.koin.core.parameter.ParametersHolder
import ze.SortOrderStore
import org.koin.core.scope.Scope

internal class SortOrderStoreFactory : (Scope, ParametersHolder) -> SortOrderStore {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SortOrderStore {
        val dataStore = scope.get<DataStore<Preferences>>()
        return SortOrderStore(
            dataStore = dataStore,
        )
    }
}
