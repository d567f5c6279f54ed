/*
 * Creates a SubscriptionStore over the DataStore<Preferences> resolved from the calling Koin
 * scope; that store is the only constructor argument and is passed positionally.
 */
package app.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.subscription.SubscriptionStore

class SubscriptionStoreFactory : Function2<Scope, ParametersHolder, SubscriptionStore> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SubscriptionStore =
        SubscriptionStore(
            scope.get<DataStore<Preferences>>()
        )
}
