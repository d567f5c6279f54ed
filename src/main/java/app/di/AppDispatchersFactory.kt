/*
 * Builds AppDispatchers for Koin, resolving both constructor arguments from the scope by their
 * parameter types; the passed parameters go unused.
 */
package app.di

import app.coroutines.AppDispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AppDispatchersFactory : Function2<Scope, ParametersHolder, AppDispatchers> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): AppDispatchers {
        return AppDispatchers(
            scope.get(),
            scope.get()
        )
    }
}
