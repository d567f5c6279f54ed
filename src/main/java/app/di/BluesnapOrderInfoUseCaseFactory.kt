/*
 * Builds a GetBluesnapOrderInfoUseCase for Koin by pulling a BluesnapOrderRepository out of the
 * calling scope, and keeps no state of its own.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.api.BluesnapOrderRepository
import net.galvivik.helper.subscription.usecases.GetBluesnapOrderInfoUseCase

class BluesnapOrderInfoUseCaseFactory : Function2<Scope, ParametersHolder, GetBluesnapOrderInfoUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetBluesnapOrderInfoUseCase =
        GetBluesnapOrderInfoUseCase(
            scope.get<BluesnapOrderRepository>()
        )
}
