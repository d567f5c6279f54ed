package net.galvivik.helper.subscription.usecases

import kotlinx.serialization.Serializable
import payments.BluesnapOrderRepository

class GetBluesnapOrderInfoUseCase(private val gateway: BluesnapOrderRepository) {

    /**
     * Callers get either a subscription status or an error message.
     */
    sealed class OrderInfoState {
        data class Success(
            val status: String = ""
        ) : OrderInfoState()

        data class Failure(
            val error: String = ""
        ) : OrderInfoState()
    }

    @Serializable
    data class Order(
        val status: Boolean = false,
        val result: Result,
        val error: String = ""
    ) {
        @Serializable
        data class Result(
            val subscription: Subscription
        )

        @Serializable
        data class Subscription(
            val status: String = ""
        )
    }

    data class Params(
        val invoiceId: String,
        val email: String
    )
}
