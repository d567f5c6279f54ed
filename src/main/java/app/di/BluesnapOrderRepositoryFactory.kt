/*
 * Builds a SubscriptionStatusUseCase for Koin from three dependencies, each resolved from the
 * scope by its constructor parameter's type; the ParametersHolder goes unused.
 */
package app.di

import app.subscription.SubscriptionStatusUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BluesnapOrderRepositoryFactory : Function2<Scope, ParametersHolder, SubscriptionStatusUseCase> {
    override operator fun invoke(_this: Scope, it: ParametersHolder): SubscriptionStatusUseCase {
        return SubscriptionStatusUseCase(
            _this.get(),
            _this.get(),
            _this.get()
        )
    }
}
