package net.galvivik.helper.subscription

import android.content.Context
import app.ads.AdsConfig
import app.config.ConfigRepository
import app.resources.ResourceProvider
import app.subscription.SubscriptionManager
import app.subscription.SubscriptionStatusUseCase
import app.subscription.SubscriptionStore
import app.subscription.UserPrefsStore
import moxy.MvpPresenter
import moxy.MvpView
import status.FileSelection

class SubscriptionPricesPresenter(
    private val context: Context,
    private val resourceProvider: ResourceProvider,
    private val subscriptionManager: SubscriptionManager,
    private val subscriptionStore: SubscriptionStore,
    private val userPrefsStore: UserPrefsStore,
    private val subscriptionStatusUseCase: SubscriptionStatusUseCase,
    private val configRepository: ConfigRepository,
    private val adsConfig: AdsConfig,
    private val fileSelection: FileSelection
) : MvpPresenter<SubscriptionPricesView>()

interface SubscriptionPricesView : MvpView
