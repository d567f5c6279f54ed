package net.galvivik.helper.main

import android.content.Context
import app.ads.AdsConfig
import app.config.ConfigRepository
import app.data.OnBoardingStore
import app.resources.ResourceProvider
import app.settings.AppSettings
import app.settings.DefaultSettings
import app.storage.DownloadPathStore
import app.subscription.SubscriptionManager
import app.wifi.WifiSettingsStore
import lg.AppSettingsStore
import moxy.MvpPresenter
import moxy.MvpView
import og.MigrationStore
import preferences.PreferencesStore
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
) : MvpPresenter<MainView>()

interface MainView : MvpView
