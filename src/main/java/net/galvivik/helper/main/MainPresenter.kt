package net.galvivik.helper.main

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import app.ads.AdsConfig
import app.config.ConfigRepository
import app.data.OnBoardingStore
import app.resources.ResourceProvider
import app.settings.AppSettings
import app.settings.DefaultSettings
import app.storage.DownloadPathStore
import app.subscription.SubscriptionManager
import app.wifi.WifiSettingsStore
import flows.observeInt
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import lg.AppSettingsStore
import moxy.MvpPresenter
import moxy.MvpView
import moxy.presenterScope
import og.MigrationStore
import preferences.PreferencesStore
import preferences.ThemeKey
import preferences.ThemePreferences
import sources.ItemsSource
import status.FileSelection

class MainPresenter(
    private val context: Context,
    private val resourceProvider: ResourceProvider,
    private val downloadPathStore: DownloadPathStore,
    private val preferencesStore: PreferencesStore,
    private val themePreferences: ThemePreferences,
    private val subscriptionManager: SubscriptionManager,
    private val fileSelection: FileSelection,
    private val adsConfig: AdsConfig,
    private val configRepository: ConfigRepository,
    private val onBoardingStore: OnBoardingStore,
    private val appSettingsStore: AppSettingsStore,
    private val migrationStore: MigrationStore,
    private val defaultSettings: DefaultSettings,
    private val appSettings: AppSettings,
    private val itemsSource: ItemsSource,
    private val wifiSettingsStore: WifiSettingsStore
) : MvpPresenter<MainView>() {

    /** The app shows the stored theme (0 light, 1 dark, 2 system), at start and on each change. */
    override fun onFirstViewAttach() {
        observeInt(themePreferences.preferences, ThemeKey).onEach {
            AppCompatDelegate.setDefaultNightMode(
                when (it) {
                    0 -> AppCompatDelegate.MODE_NIGHT_NO
                    1 -> AppCompatDelegate.MODE_NIGHT_YES
                    else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                }
            )
        }.launchIn(presenterScope)
    }
}

interface MainView : MvpView
