package net.galvivik.helper.subscription.payru

import app.resources.ResourceProvider
import moxy.MvpPresenter
import moxy.MvpView

class PayInRuPresenter(
    private val resourceProvider: ResourceProvider
) : MvpPresenter<PayInRuView>()

interface PayInRuView : MvpView
