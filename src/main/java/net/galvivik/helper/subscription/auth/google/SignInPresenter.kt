package net.galvivik.helper.subscription.auth.google

import android.content.Context
import app.resources.ResourceProvider
import app.subscription.FirestoreRepository
import app.subscription.SubscriptionManager
import app.subscription.UserPrefsStore
import moxy.MvpPresenter
import moxy.MvpView

class SignInPresenter(
    private val context: Context,
    private val resourceProvider: ResourceProvider,
    private val userPrefsStore: UserPrefsStore,
    private val subscriptionManager: SubscriptionManager,
    private val firestoreRepository: FirestoreRepository
) : MvpPresenter<SignInView>()

interface SignInView : MvpView
