/*
 * Runs one order lookup each time the flow is collected and reports it as a single OrderInfoState.
 * The flow is cold, so every collector triggers a new repository call, and catch turns a failure
 * thrown by the lookup into a Failure emission instead of an exception.
 */
package net.galvivik.helper.subscription.usecases

import app.api.BluesnapOrderRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.Serializable

class GetBluesnapOrderInfoUseCase(private val gateway: BluesnapOrderRepository) {

    sealed class OrderInfoState {
        data class Success(
            val status: String = ""
        ) : OrderInfoState()

        data class Failure(
            val error: String = ""
        ) : OrderInfoState()
    }

    /**
     * Every field has a default, so kotlinx.serialization accepts an answer that omits any of
     * them, and a missing status reads as false.
     */
    @Serializable
    data class Order(
        val status: Boolean = false,
        val result: Result? = null,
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

    /**
     * One lookup: the subscription status on a successful answer, the answer's error text on an
     * error answer, the exception's text when the call fails.
     */
    operator fun invoke(params: Params): Flow<OrderInfoState> = flow {
        val order = gateway.getBluesnapOrder(params.invoiceId, params.email)
        /**
         * A success answer without result or subscription still yields Success, with an empty
         * status.
         */
        emit(
            if (order.status) OrderInfoState.Success(order.result?.subscription?.status ?: "")
            else OrderInfoState.Failure(order.error)
        )
    }.catch { emit(OrderInfoState.Failure(it.message ?: "Service error")) }
}
