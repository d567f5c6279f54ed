/*
 * Builds a GetRobokassaOrderInfoUseCase from one dependency resolved out of the Koin scope. It
 * extends Lambda with arity 2 to match its two-argument invoke, and writes the result type fully
 * qualified.
 */
package app.di

import kotlin.jvm.internal.Lambda
import net.galvivik.helper.subscription.usecases.GetRobokassaOrderInfoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RobokassaOrderInfoUseCaseFactory : Lambda<GetRobokassaOrderInfoUseCase>(2),
    Function2<Scope, ParametersHolder, net.galvivik.helper.subscription.usecases.GetRobokassaOrderInfoUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): net.galvivik.helper.subscription.usecases.GetRobokassaOrderInfoUseCase {
        return GetRobokassaOrderInfoUseCase(scope.get())
    }
}
