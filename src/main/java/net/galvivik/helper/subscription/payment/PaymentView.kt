package net.galvivik.helper.subscription.payment

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface PaymentView : MvpView {

    @AddToEndSingle
    fun setProgressEnabled(isEnable: Boolean)

    @OneExecution
    fun onPaymentFailed()

    @OneExecution
    fun showError(text: String)
}
