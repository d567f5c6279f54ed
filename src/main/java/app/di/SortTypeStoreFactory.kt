/*
 * Resolves the Preferences DataStore from the Koin scope and wraps it in a new DataStoreProvider;
 * SortPresenterFactory and BrowserInteractorFactory both ask Koin for that type.
 */
package app.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import org.koin.core.parameter.ParametersHolder
import ze.DataStoreProvider
import org.koin.core.scope.Scope

internal class SortTypeStoreFactory : (Scope, ParametersHolder) -> DataStoreProvider {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): DataStoreProvider {
        val dataStore = scope.get<DataStore<Preferences>>()
        return DataStoreProvider(dataStore = dataStore)
    }
}
