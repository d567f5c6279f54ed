package net.galvivik.helper.onboarding

import app.data.OnBoardingStore
import app.resources.ResourceProvider
import moxy.MvpPresenter
import moxy.MvpView
import preferences.PreferencesStore

class OnBoardingPresenter(
    private val onBoardingStore: OnBoardingStore,
    private val resourceProvider: ResourceProvider,
    private val preferencesStore: PreferencesStore
) : MvpPresenter<OnBoardingView>()

interface OnBoardingView : MvpView
