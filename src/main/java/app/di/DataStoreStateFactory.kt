/*
 * Creates a DataStoreState with its one dependency resolved by type from the Koin scope.
 */
package app.di

import app.subscription.DataStoreState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DataStoreStateFactory :
    Function2<Scope, ParametersHolder, DataStoreState> {
    override fun invoke(scope: Scope, params: ParametersHolder): DataStoreState {
        return DataStoreState(scope.get())
    }
}
