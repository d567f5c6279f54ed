/*
 * Applies a Robokassa order-info result to the payment presenter. On success it passes the
 * subscription id and email on, and on failure it marks the payment failed and shows a localized
 * error.
 */
package app.subscription.presenter

import com.example.savefromNew.R
import net.galvivik.helper.subscription.payment.PaymentPresenter
import net.galvivik.helper.subscription.usecases.GetRobokassaOrderInfoUseCase

suspend fun PaymentOrderInfoSuspendLambda(
	result: GetRobokassaOrderInfoUseCase.OrderInfo,
	presenter: PaymentPresenter
) {
	when (result) {
		is GetRobokassaOrderInfoUseCase.OrderInfo.Success -> {
			presenter.handleOrderInfo(result.subscriptionId, result.email)
		}
		is GetRobokassaOrderInfoUseCase.OrderInfo.Failure -> {
			presenter.viewState.onPaymentFailed()
			presenter.viewState.showError(presenter.context.getString(R.string.subscription_payment_fail))
		}
	}
	// Runs after both branches, so the progress indicator that PaymentStartedSuspendLambda turned
	// on is always turned off.
	presenter.viewState.setProgressEnabled(isEnable = false)
}
