package net.galvivik.helper.subscription.payment

import android.content.Context
import app.subscription.OrderInfoSource
import app.subscription.UserPrefsStore
import app.subscription.presenter.PaymentOrderInfoSuspendLambda
import app.subscription.presenter.PaymentStartedSuspendLambda
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import moxy.MvpPresenter
import moxy.presenterScope

/**
 * After a payment: looks the order up (Robokassa) and, when it is found, stores its subscription
 * id and email for the subscription status lookups.
 */
class PaymentPresenter(
    val context: Context,
    private val orderInfoSource: OrderInfoSource,
    private val userPrefsStore: UserPrefsStore,
    private val params: OrderInfoSource.Params,
) : MvpPresenter<PaymentView>() {

    override fun onFirstViewAttach() {
        presenterScope.launch {
            PaymentStartedSuspendLambda(this@PaymentPresenter)
            orderInfoSource(params).collect { PaymentOrderInfoSuspendLambda(it, this@PaymentPresenter) }
        }
    }

    suspend fun handleOrderInfo(subscriptionId: String, email: String) {
        userPrefsStore.saveParams(UserPrefsStore.Params(subscriptionId, email)).collect()
    }
}
