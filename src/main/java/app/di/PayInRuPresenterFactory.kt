package app.di

import app.resources.ResourceProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a new PayInRuPresenter per call, given only the ResourceProvider.
 */
internal class PayInRuPresenterFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Any {
        val resourceProvider = scope.get<ResourceProvider>()
        return net.galvivik.helper.subscription.payru.PayInRuPresenter(resourceProvider)
    }
}
