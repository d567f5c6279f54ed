/*
 * Turns order lookup results from either payment source into plain strings. Each value it receives
 * is matched against the Bluesnap and Robokassa result types, and the derived text is passed on to
 * the downstream collector. SubscriptionStatusUseCase collects its combined state flow through
 * this class.
 */
package app.subscription

import kotlinx.coroutines.flow.FlowCollector
import net.galvivik.helper.subscription.usecases.GetBluesnapOrderInfoUseCase
import net.galvivik.helper.subscription.usecases.GetRobokassaOrderInfoUseCase

class OrderStatusCollector<T>(
    private val downstream: FlowCollector<String>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A Bluesnap success gives its status code, and a Robokassa success gives "true" or
        // "false" from its active flag. Either failure gives its message, and any other type
        // becomes "Service error".
        val status = when (value) {
            is GetBluesnapOrderInfoUseCase.OrderInfoState -> when (value) {
                is GetBluesnapOrderInfoUseCase.OrderInfoState.Success -> value.status
                is GetBluesnapOrderInfoUseCase.OrderInfoState.Failure -> value.error
            }
            is GetRobokassaOrderInfoUseCase.OrderInfo -> when (value) {
                is GetRobokassaOrderInfoUseCase.OrderInfo.Success -> value.subscriptionIsActive.toString()
                is GetRobokassaOrderInfoUseCase.OrderInfo.Failure -> value.message
            }
            else -> "Service error"
        }
        downstream.emit(status)
    }
}
