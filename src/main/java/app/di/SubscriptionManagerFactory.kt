/*
 * Builds a SubscriptionManager from a SubscriptionStore, a FirestoreRepository and a
 * UserPrefsStore, each resolved from the invoking Koin scope.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.subscription.FirestoreRepository
import app.subscription.SubscriptionManager
import app.subscription.SubscriptionStore
import app.subscription.UserPrefsStore

class SubscriptionManagerFactory : Function2<Scope, ParametersHolder, SubscriptionManager> {
    /**
     * The three lookups run in written order, so a missing FirestoreRepository surfaces only after
     * SubscriptionStore has been resolved.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SubscriptionManager =
        SubscriptionManager(
            subscriptionStore = scope.get<SubscriptionStore>(),
            firestoreRepository = scope.get<FirestoreRepository>(),
            userPrefsStore = scope.get<UserPrefsStore>()
        )
}
