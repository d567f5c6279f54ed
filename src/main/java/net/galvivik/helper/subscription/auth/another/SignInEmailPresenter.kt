package net.galvivik.helper.subscription.auth.another

import app.resources.ResourceProvider
import app.subscription.FirestoreRepository
import app.subscription.SubscriptionManager
import app.subscription.SubscriptionStatusUseCase
import app.subscription.UserPrefsStore
import moxy.MvpPresenter
import moxy.MvpView

class SignInEmailPresenter(
    private val resourceProvider: ResourceProvider,
    private val userPrefsStore: UserPrefsStore,
    private val subscriptionStatusUseCase: SubscriptionStatusUseCase,
    private val subscriptionManager: SubscriptionManager,
    private val firestoreRepository: FirestoreRepository
) : MvpPresenter<SignInEmailView>()

interface SignInEmailView : MvpView
