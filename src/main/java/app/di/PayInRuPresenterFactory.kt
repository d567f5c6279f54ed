/*
 * Resolves a ResourceProvider from the Koin scope and passes it positionally as the first
 * constructor argument of a new PayInRuPresenter on each call.
 */
package app.di

import app.resources.ResourceProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import net.galvivik.helper.subscription.payru.PayInRuPresenter

internal class PayInRuPresenterFactory : (Scope, ParametersHolder) -> PayInRuPresenter {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): PayInRuPresenter {
        val resourceProvider = scope.get<ResourceProvider>()
        return PayInRuPresenter(resourceProvider)
    }
}
