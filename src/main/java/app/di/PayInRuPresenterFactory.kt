package app.di

import ec.ResourceProvider
import wh.a_2
import zh.d_2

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
