/*
 * Turns on the presenter's progress indicator when a payment starts.
 */
package app.subscription.presenter

import net.galvivik.helper.subscription.payment.PaymentPresenter

suspend fun PaymentStartedSuspendLambda(presenter: PaymentPresenter) {
	presenter.viewState.setProgressEnabled(isEnable = true)
}
