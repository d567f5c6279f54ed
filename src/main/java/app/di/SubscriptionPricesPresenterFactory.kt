/*
 * Builds a SubscriptionPricesPresenter for Koin from nine constructor arguments, each resolved by
 * its declared type from the scope, so all nine types need definitions there.
 */
package app.di

import net.galvivik.helper.subscription.SubscriptionPricesPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SubscriptionPricesPresenterFactory :
    Function2<Scope, ParametersHolder, SubscriptionPricesPresenter> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): SubscriptionPricesPresenter {
        return SubscriptionPricesPresenter(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
