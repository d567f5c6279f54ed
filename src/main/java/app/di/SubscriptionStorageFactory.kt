/*
 * Wraps the DataStore<Preferences> taken from the invoking Koin scope in a new RecentFilesStore,
 * one per invocation, with no other inputs.
 */
package app.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.subscription.RecentFilesStore

class SubscriptionStorageFactory : Function2<Scope, ParametersHolder, RecentFilesStore> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RecentFilesStore =
        RecentFilesStore(
            scope.get<DataStore<Preferences>>()
        )
}
