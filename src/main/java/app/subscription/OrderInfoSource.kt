package app.subscription

import kotlinx.coroutines.flow.Flow
import net.galvivik.helper.subscription.usecases.GetRobokassaOrderInfoUseCase

/**
 * The Robokassa order lookup that SubscriptionStatusUseCase asks after the Bluesnap one.
 */
class OrderInfoSource(
    private val orderInfoUseCase: GetRobokassaOrderInfoUseCase
) {
    data class Params(
        val id: String = "",
        val email: String = "",
    )

    operator fun invoke(params: Params): Flow<GetRobokassaOrderInfoUseCase.OrderInfo> =
        orderInfoUseCase(GetRobokassaOrderInfoUseCase.Params(params.id, params.email))
}
