package net.galvivik.helper.subscription.disableads

import app.resources.ResourceProvider
import moxy.MvpPresenter
import moxy.MvpView

class DisableAdsPresenter(
    private val resourceProvider: ResourceProvider
) : MvpPresenter<DisableAdsView>()

interface DisableAdsView : MvpView
