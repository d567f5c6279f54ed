/*
 * Creates a DataState from app.work with one dependency resolved by type from the scope.
 */
package app.di

import app.work.DataState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MediaWorkManagerFactory :
    Function2<Scope, ParametersHolder, DataState> {
    override fun invoke(scope: Scope, params: ParametersHolder): DataState {
        return DataState(scope.get())
    }
}
