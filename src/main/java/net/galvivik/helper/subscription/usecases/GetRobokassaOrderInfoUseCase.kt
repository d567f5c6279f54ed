/*
 * Turns one order lookup from the repository into a single OrderInfo emitted on a cold Flow. The
 * serializable Order, Invoice, Subscription and Error classes carry defaults, so absent fields
 * read as empty strings or false. invoke maps a successful answer to Success and every other
 * result, including a thrown exception, to Failure.
 */
package net.galvivik.helper.subscription.usecases

import app.api.BluesnapOrderRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.Serializable

class GetRobokassaOrderInfoUseCase(val repository: BluesnapOrderRepository) {

  /**
   * Each collection of the flow emits one of these two cases.
   */
  sealed class OrderInfo {
    data class Failure(val message: String = "Service error") : OrderInfo() {
      /**
       * Prints "Error" rather than the class name Failure.
       */
      override fun toString(): String = "Error(message=$message)"
    }
    data class Success(
      val invoiceId: String,
      val invoiceStatus: String,
      val subscriptionId: String,
      val subscriptionIsActive: Boolean,
      val email: String,
      ) : OrderInfo()
  }

  // region serialize
  @Serializable
  data class Order(
    val success: Boolean,
    val invoice: Invoice = Invoice(),
    val subscription: Subscription? = null,
    val error: Error? = null,
  )

  @Serializable
  data class Invoice(
    val id: String = "",
    val status: String = "",
  )

  @Serializable
  data class Subscription(
    val id: String = "",
    val active: Boolean = false,
    val email: String = "",
  )

  @Serializable
  data class Error(val message: String = "Service error")
  // endregion

  data class Params(
    val id: String,
    val email: String,
  )

  /**
   * One lookup: the invoice and subscription on a successful answer, the answer's error message on
   * an error answer, the exception's text when the call fails.
   */
  operator fun invoke(params: Params): Flow<OrderInfo> = flow {
    /**
     * Runs anew on each collection; a thrown exception skips both emits and reaches catch below.
     */
    val order = repository.getRobokassaOrder(params.id, params.email)
    if (order.success) {
      // A success answer with no subscription still yields Success, with empty id and email and
      // active false.
      val subscription = order.subscription ?: Subscription()
      emit(
        OrderInfo.Success(
          invoiceId = order.invoice.id,
          invoiceStatus = order.invoice.status,
          subscriptionId = subscription.id,
          subscriptionIsActive = subscription.active,
          email = subscription.email,
        )
      )
    } else {
      // Example: success false with no error field gives Failure("Service error").
      emit(OrderInfo.Failure((order.error ?: Error()).message))
    }
  }.catch { emit(OrderInfo.Failure(it.message ?: "Service error")) }
}
