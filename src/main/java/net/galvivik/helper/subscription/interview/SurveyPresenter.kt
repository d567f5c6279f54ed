package net.galvivik.helper.subscription.interview

import app.config.PreferencesDataStore
import app.resources.ResourceProvider
import moxy.MvpPresenter
import moxy.MvpView

class SurveyPresenter(
    private val resourceProvider: ResourceProvider,
    private val dataStore: PreferencesDataStore
) : MvpPresenter<SurveyView>()

interface SurveyView : MvpView
