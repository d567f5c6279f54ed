/*
 * Builds an OrderInfoSource from one dependency resolved out of the Koin scope; the Lambda base
 * with arity 2 matches the two-argument invoke.
 */
package app.di

import app.subscription.OrderInfoSource
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AuthConfigFactory : Lambda<OrderInfoSource>(2),
    Function2<Scope, ParametersHolder, OrderInfoSource> {
    override fun invoke(scope: Scope, params: ParametersHolder): OrderInfoSource {
        return OrderInfoSource(scope.get())
    }
}
