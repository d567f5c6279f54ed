/*
 * Builds a FirestoreRepository for Koin, resolving its single constructor argument from the scope
 * by type; passed parameters are ignored.
 */
package app.di

import app.subscription.FirestoreRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FirestoreRepositoryFactory : Function2<Scope, ParametersHolder, FirestoreRepository> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): FirestoreRepository {
        return FirestoreRepository(
            scope.get()
        )
    }
}
