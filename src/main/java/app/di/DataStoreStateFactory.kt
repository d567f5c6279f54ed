package app.di

import app.subscription.DataStoreState
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DataStoreStateFactory : Lambda<DataStoreState>(2),
    Function2<Scope, ParametersHolder, DataStoreState> {
    override fun invoke(scope: Scope, params: ParametersHolder): DataStoreState {
        // One dependency pulled from the scope; supplied parameters are not consulted.
        return DataStoreState(scope.get())
    }
}
