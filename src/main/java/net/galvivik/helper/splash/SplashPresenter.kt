package net.galvivik.helper.splash

import app.config.ConfigRepository
import app.data.OnBoardingStore
import app.resources.ResourceProvider
import app.subscription.SubscriptionManager
import moxy.MvpPresenter
import moxy.MvpView

class SplashPresenter(
    private val onBoardingStore: OnBoardingStore,
    private val configRepository: ConfigRepository,
    private val subscriptionManager: SubscriptionManager,
    private val resourceProvider: ResourceProvider
) : MvpPresenter<SplashView>()

interface SplashView : MvpView
