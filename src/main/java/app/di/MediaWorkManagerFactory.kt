package app.di

import app.work.DataState
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MediaWorkManagerFactory : Lambda<DataState>(2),
    Function2<Scope, ParametersHolder, DataState> {
    override fun invoke(scope: Scope, params: ParametersHolder): DataState {
        // The single dependency is resolved by the constructor's declared parameter type.
        return DataState(scope.get())
    }
}
