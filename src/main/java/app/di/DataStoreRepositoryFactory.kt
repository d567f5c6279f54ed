/*
 * Creates a SubscriptionRepository for Koin, resolving its single constructor argument by type
 * from the scope; the params holder is not read.
 */
package app.di

import app.subscription.SubscriptionRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DataStoreRepositoryFactory :
    Function2<Scope, ParametersHolder, SubscriptionRepository> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): SubscriptionRepository {
        return SubscriptionRepository(scope.get())
    }
}
