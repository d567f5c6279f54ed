package net.galvivik.helper.subscription.usecases

import kotlinx.serialization.Serializable
import repository.BluesnapOrderRepository

class GetRobokassaOrderInfoUseCase(val repository: BluesnapOrderRepository) {

  sealed class OrderInfo {
    /**
     * Same default text as Error, so both fallbacks read alike.
     */
    data class Failure(val message: String = "Service error") : OrderInfo() {
      /**
       * Prints as "Error(...)", not "Failure(...)", the same name as the serialized Error type.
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
    val invoice: Invoice,
    val subscription: Subscription? = null,
    val error: Error? = null,
  )

  @Serializable
  data class Invoice(
    val id: String = "",
    val status: String = "",
  )

  /**
   * Defaults let a subscription with missing fields still decode.
   */
  @Serializable
  data class Subscription(
    val id: String = "",
    val active: Boolean = false,
    val email: String = "",
  )

  @Serializable
  data class Error(val message: String = "Service error")
  // endregion
}
