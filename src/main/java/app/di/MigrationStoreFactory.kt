/*
 * Resolves the Preferences DataStore from the Koin scope and returns a new MigrationStore built
 * over it each time invoke runs.
 */
package app.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import og.MigrationStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MigrationStoreFactory : (Scope, ParametersHolder) -> MigrationStore {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): MigrationStore {
        val dataStore = scope.get<DataStore<Preferences>>()
        return MigrationStore(dataStore = dataStore)
    }
}
