package app.di

import app.resources.ResourceProvider
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as d_2

/**
 * Creates a new PayInRuPresenter per call, given only the ResourceProvider.
 */
internal class PayInRuPresenterFactory : (d_2, a_2) -> Any {
    override fun invoke(
        scope: d_2,
        parameters: a_2
    ): Any {
        val resourceProvider = scope.get<ResourceProvider>()
        return net.galvivik.helper.subscription.payru.PayInRuPresenter(resourceProvider)
    }
}
