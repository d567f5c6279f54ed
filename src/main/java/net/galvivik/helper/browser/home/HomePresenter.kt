/*
 * Declares a Moxy presenter for HomeView, built from a context, a resource provider, app and
 * config repositories, a preferences store and the clipboard manager. Neither it nor HomeView
 * declares any members.
 */
package net.galvivik.helper.browser.home

import android.content.ClipboardManager
import android.content.Context
import app.config.ConfigRepository
import app.di.modules.AppRepository
import app.resources.ResourceProvider
import moxy.MvpPresenter
import moxy.MvpView
import preferences.PreferencesStore

class HomePresenter(
    private val context: Context,
    private val resourceProvider: ResourceProvider,
    private val appRepository: AppRepository,
    private val configRepository: ConfigRepository,
    private val preferencesStore: PreferencesStore,
    private val clipboardManager: ClipboardManager
) : MvpPresenter<HomeView>()

interface HomeView : MvpView
