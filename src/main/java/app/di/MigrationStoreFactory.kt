package app.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import og.MigrationStore
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as d_2

/**
 * Wraps the scope's Preferences DataStore in a new MigrationStore on every call.
 */
internal class MigrationStoreFactory : (d_2, a_2) -> Any {
    override fun invoke(
        scope: d_2,
        parameters: a_2
    ): Any {
        val dataStore = scope.get<DataStore<Preferences>>()
        return MigrationStore(dataStore = dataStore)
    }
}
