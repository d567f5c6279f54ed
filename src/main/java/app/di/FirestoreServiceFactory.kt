/*
 * Builds a FirestoreSource for Koin, resolving its single constructor argument from the scope by
 * type; passed parameters are ignored.
 */
package app.di

import app.subscription.FirestoreSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FirestoreServiceFactory : Function2<Scope, ParametersHolder, FirestoreSource> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): FirestoreSource {
        return FirestoreSource(
            scope.get()
        )
    }
}
