/*
 * Builds the app's main Koin module. It covers the shared infrastructure (preferences DataStore,
 * database, HTTP client, JSON, Retrofit, WorkManager and dispatchers) and every store, repository,
 * use case and presenter. Objects that hold state or files are registered with single, so one
 * instance serves the whole container. Presenters, use cases and a few helpers use factory, so
 * each get builds a fresh one. Most entries call a small factory object with the Koin scope and
 * the get call's parameters, and all definitions resolve lazily, on the first get of each type.
 */
package app.strategy

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.work.WorkManager
import app.clipboard.ClipboardTextSource
import app.di.AllFilesPresenterFactory
import app.di.AppDispatchersFactory
import app.di.AppSettingsStoreFactory
import app.di.AudioPresenterFactory
import app.di.AuthConfigFactory
import app.di.BluesnapOrderInfoUseCaseFactory
import app.di.BluesnapOrderRepositoryFactory
import app.di.BrowserInteractorFactory
import app.di.BrowserPresenterFactory
import app.di.ChangeDownloadPathPresenterFactory
import app.di.ChoiceThemePresenterFactory
import app.di.ChooserPresenterFactory
import app.di.ConfigRepositoryFactory
import app.di.CreateNewFolderPresenterFactory
import app.di.DataStoreHolderFactory
import app.di.DataStoreRepositoryFactory
import app.di.DataStoreRepositoryFactory2
import app.di.DataStoreSourceFactory
import app.di.DataStoreStateFactory
import app.di.DatabaseRepositoryFactory
import app.di.DatabaseRepositoryFactory2
import app.di.DisableAdsPresenterFactory
import app.di.DocumentsPresenterFactory
import app.di.DownloadHistoryRepositoryFactory
import app.di.DownloadsMenuPresenterFactory
import app.di.FileInfoPresenterFactory
import app.di.FileMoveToPresenterFactory
import app.di.FileNavigatorFactory
import app.di.FilesDownloadsPresenterFactory
import app.di.FilesMenuPresenterFactory
import app.di.FilesPresenterFactory
import app.di.FirestoreRepositoryFactory
import app.di.FirestoreServiceFactory
import app.di.HomePresenterFactory
import app.di.ImageViewerPresenterFactory
import app.di.ImagesPresenterFactory
import app.di.JsonProvider
import app.di.MainPresenterFactory
import app.di.MediaWorkManagerFactory
import app.di.MigrationStoreFactory
import app.di.OnBoardingPresenterFactory
import app.di.PayInRuPresenterFactory
import app.di.PreferencesRepositoryFactory
import app.di.PreferencesRepositoryFactory2
import app.di.PreferencesStoreFactory
import app.di.PreferencesStoreFactory2
import app.di.PreferencesStoreFactory3
import app.di.ProfileStoreFactory
import app.di.QualityPresenterFactory
import app.di.RenameFilePresenterFactory
import app.di.RobokassaOrderInfoUseCaseFactory
import app.di.ScopedCoreFactory
import app.di.SearchMenuPresenterFactory
import app.di.SearchPresenterFactory
import app.di.SettingsCacheFactory
import app.di.SettingsPresenterFactory
import app.di.SettingsSourceFactory
import app.di.SettingsStoreFactory
import app.di.SignInEmailPresenterFactory
import app.di.SignInPresenterFactory
import app.di.SortOrderStoreFactory
import app.di.SortPresenterFactory
import app.di.SortTypeStoreFactory
import app.di.SplashPresenterFactory
import app.di.StorageRepositoryFactory
import app.di.SubscriptionManagerFactory
import app.di.SubscriptionPricesPresenterFactory
import app.di.SubscriptionStorageFactory
import app.di.SubscriptionStoreFactory
import app.di.SupportPresenterFactory
import app.di.SurveyPresenterFactory
import app.di.ThemeManagerFactory
import app.di.TutorialPresenterFactory
import app.di.VideoPresenterFactory
import app.di.WifiSettingsStoreFactory
import app.di.YtFeedNoticePresenterFactory
import app.di.YtVideoNoticePresenterFactory
import app.di2.CacheDefinition
import app.di2.MediaPlayerPresenterDefinition
import app.di2.PlayerMenuPresenterDefinition
import app.di2.ServiceDefinition
import app.files.FileRepository
import app.files.FileMoveRepository
import app.files.DatabaseRepository
import app.files.SelectionSource
import app.navigation.FileNavigator
import app.resources.ResourceProvider
import app.settings.AppSettings
import app.storage.DownloadPathStore
import com.example.savefromNew.R
import com.google.android.exoplayer2.ExoPlayer
import config.ConfigStore
import filesystem.FileSystemRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.api.BluesnapOrderRepository.Companion.OrderServerUrlKey
import kotlinx.serialization.json.Json
import media.MediaPlayerHelper
import net.galvivik.helper.base.database.Database
import net.galvivik.helper.feature.update.UpdatePresenter
import net.galvivik.helper.subscription.payment.PaymentPresenter
import nf.HistoryRepository
import notifications.NotificationHelper
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import player.PlayerInteractor
import player.PlayerMenuInteractor
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import sources.ItemsSource
import status.FileSelection

/**
 * Registers every definition that no other module registers: presenters and use cases as
 * factories, stores and sources as singles, plus the shared infrastructure nothing else provides.
 */
object StrategyModule {

    /**
     * The order of definitions inside this block does not matter to Koin: each get() resolves when
     * an instance is built, not when the module is declared.
     */
    val module = module {
        // Infrastructure
        single<DataStore<Preferences>> {
            // The DataStore library allows only one active DataStore per file, so this must stay
            // single. Every get() for DataStore<Preferences> here, including DownloadPathStore and
            // the Retrofit base URL lookup, reads the same helper_settings file.
            PreferenceDataStoreFactory.create { androidContext().preferencesDataStoreFile("helper_settings") }
        }
        // One Database object for the container; every constructor here that asks for a Database
        // receives this same instance.
        single { Database(androidContext()) }
        // A default OkHttpClient with no interceptors; the Retrofit definition below takes it
        // through get().
        single { OkHttpClient() }
        // JsonProvider is given this scope and the get call's parameters; the Json it returns also
        // backs the Retrofit converter.
        single<Json> { JsonProvider(this, it) }
        // Built once, on first use, so the base URL is read only one time. Changing
        // order_server_url afterwards has no effect on this instance.
        single<Retrofit> {
            // runBlocking holds the thread that first resolves Retrofit until DataStore loads. The
            // stored key wins, and only a missing key (null) falls back to the string resource.
            // Retrofit throws on a base URL that does not end in "/", so the value from either
            // source must end with one.
            Retrofit.Builder()
                .baseUrl(runBlocking { get<DataStore<Preferences>>().data.first()[OrderServerUrlKey] } ?: androidContext().getString(R.string.order_server_url))
                .client(get())
                .addConverterFactory(get<Json>().asConverterFactory("application/json".toMediaType()))
                .build()
        }
        // The process-wide WorkManager instance, handed out through Koin.
        single { WorkManager.getInstance(androidContext()) }
        // The only unqualified CoroutineDispatcher binding in this module, so every get() for a
        // CoroutineDispatcher receives Dispatchers.IO.
        single<CoroutineDispatcher> { Dispatchers.IO }
        // This is the pattern used from here on: a new factory object is created and called with
        // this scope and the parameters. Because the definition is single, that happens only once.
        single { AppDispatchersFactory()(this, it) }
        single { ResourceProvider(androidContext()) }
        // Gets the shared DataStore, so the download path is read from the same file as every
        // other preference.
        single { DownloadPathStore(androidContext(), get()) }
        // Single, so every consumer of ItemsSource shares one instance over the same DataStore.
        single { ItemsSource(get()) }
        single { FileSystemRepository() }
        single { FileSelection(get()) }
        single { NotificationHelper(androidContext()) }
        single { ConfigStore(androidContext()) }
        single { ClipboardTextSource(get()) }
        single { HistoryRepository(get()) }
        single { AppSettings() }
        single { PlayerInteractor() }
        single { PlayerMenuInteractor() }
        single { MediaPlayerHelper() }
        // A factory, so each get builds a new ExoPlayer. Koin does not release factory instances,
        // so whoever gets a player must release it.
        factory<ExoPlayer> { CacheDefinition.INSTANCE(this, it) }
        factory { ScopedCoreFactory(this, it) }

        // Stores, sources and repositories
        single { AppSettingsStoreFactory()(this, it) }
        // Each store from here on is single: all consumers of a given type share one instance for
        // the life of the container.
        single { SettingsCacheFactory()(this, it) }
        single { MigrationStoreFactory()(this, it) }
        single { SettingsSourceFactory()(this, it) }
        single { PreferencesRepositoryFactory()(this, it) }
        single { PreferencesStoreFactory()(this, it) }
        single { PreferencesStoreFactory2()(this, it) }
        single { PreferencesStoreFactory3()(this, it) }
        single { SortOrderStoreFactory()(this, it) }
        single { SortTypeStoreFactory()(this, it) }
        single { ConfigRepositoryFactory()(this, it) }
        single { DataStoreHolderFactory()(this, it) }
        single { DataStoreRepositoryFactory()(this, it) }
        single { DataStoreRepositoryFactory2()(this, it) }
        single { DataStoreSourceFactory()(this, it) }
        single { DataStoreStateFactory()(this, it) }
        single { DatabaseRepositoryFactory()(this, it) }
        // The type argument registers the result under DatabaseRepository; the lambda must return
        // that type or the module does not compile.
        single<DatabaseRepository> { DatabaseRepositoryFactory2()(this, it) }
        single { DownloadHistoryRepositoryFactory()(this, it) }
        // FileRepository is served by whatever SettingsStoreFactory builds; the type argument
        // makes this compile only if that is a FileRepository.
        single<FileRepository> { SettingsStoreFactory()(this, it) }
        // Binds FileMoveRepository to the result of PreferencesRepositoryFactory2, with the same
        // compile-time check on the type.
        single<FileMoveRepository> { PreferencesRepositoryFactory2()(this, it) }
        // SelectionSource registers its MediaStore observer only while one of its flows is
        // collected, so one shared instance holds no observer while idle.
        single<SelectionSource> { StorageRepositoryFactory()(this, it) }
        single { MediaWorkManagerFactory()(this, it) }
        single { WifiSettingsStoreFactory()(this, it) }
        single { FirestoreRepositoryFactory()(this, it) }
        single { FirestoreServiceFactory()(this, it) }
        single { ProfileStoreFactory()(this, it) }
        single { SubscriptionManagerFactory()(this, it) }
        single { SubscriptionStorageFactory()(this, it) }
        single { SubscriptionStoreFactory()(this, it) }
        single { AuthConfigFactory()(this, it) }
        single { ServiceDefinition()(this, it) }
        // A factory, so each get gives a new FileNavigator; each of its listings reads the sort
        // type only once anyway.
        factory<FileNavigator> { FileNavigatorFactory()(this, it) }
        factory { BrowserInteractorFactory()(this, it) }

        // Use cases
        factory { BluesnapOrderInfoUseCaseFactory()(this, it) }
        // Registered as a factory, so each get builds a new repository object instead of sharing
        // one.
        factory { BluesnapOrderRepositoryFactory()(this, it) }
        factory { RobokassaOrderInfoUseCaseFactory()(this, it) }
        factory { ThemeManagerFactory()(this, it) }

        // Presenters
        factory { MainPresenterFactory()(this, it) }
        factory { SplashPresenterFactory()(this, it) }
        factory { OnBoardingPresenterFactory()(this, it) }
        factory { FilesPresenterFactory()(this, it) }
        factory { AllFilesPresenterFactory()(this, it) }
        factory { CreateNewFolderPresenterFactory()(this, it) }
        factory { FileMoveToPresenterFactory()(this, it) }
        factory { FilesMenuPresenterFactory()(this, it) }
        factory { RenameFilePresenterFactory()(this, it) }
        factory { SortPresenterFactory()(this, it) }
        factory { SearchPresenterFactory()(this, it) }
        factory { SearchMenuPresenterFactory()(this, it) }
        factory { FileInfoPresenterFactory()(this, it) }
        factory { DocumentsPresenterFactory()(this, it) }
        factory { VideoPresenterFactory()(this, it) }
        factory { AudioPresenterFactory()(this, it) }
        factory { ImagesPresenterFactory()(this, it) }
        factory { ImageViewerPresenterFactory()(this, it) }
        factory { FilesDownloadsPresenterFactory()(this, it) }
        factory { DownloadsMenuPresenterFactory()(this, it) }
        // The app.di2 definitions are called the same way as the factory classes above, with the
        // scope and the parameters.
        factory { MediaPlayerPresenterDefinition()(this, it) }
        factory { PlayerMenuPresenterDefinition()(this, it) }
        factory { SettingsPresenterFactory()(this, it) }
        factory { ChoiceThemePresenterFactory()(this, it) }
        factory { SupportPresenterFactory()(this, it) }
        factory { ChangeDownloadPathPresenterFactory()(this, it) }
        // Built directly: both arguments resolve by type from this container when the presenter is
        // requested, and a missing binding fails at that point, not at startup.
        factory { UpdatePresenter(get(), get()) }
        // Takes the Android context plus three dependencies resolved by type at each get.
        factory { PaymentPresenter(androidContext(), get(), get(), get()) }
        factory { BrowserPresenterFactory()(this, it) }
        factory { HomePresenterFactory()(this, it) }
        factory { QualityPresenterFactory()(this, it) }
        factory { ChooserPresenterFactory()(this, it) }
        factory { TutorialPresenterFactory()(this, it) }
        factory { YtFeedNoticePresenterFactory()(this, it) }
        factory { YtVideoNoticePresenterFactory()(this, it) }
        factory { SignInPresenterFactory()(this, it) }
        factory { SignInEmailPresenterFactory()(this, it) }
        factory { SubscriptionPricesPresenterFactory()(this, it) }
        factory { DisableAdsPresenterFactory()(this, it) }
        factory { PayInRuPresenterFactory()(this, it) }
        // Like every presenter here, it resolves only when its screen first asks for it, so an
        // error in its wiring shows up then.
        factory { SurveyPresenterFactory()(this, it) }
    }
}
