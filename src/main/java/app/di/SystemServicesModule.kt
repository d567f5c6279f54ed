/*
 * Registers platform services, Firestore, clipboard and ads helpers, and download and settings
 * objects as Koin singletons, each created on first request and then shared.
 */
package app.di

import android.app.AlarmManager
import android.content.ClipboardManager
import android.content.ContentResolver
import android.net.wifi.WifiManager
import app.ads.AdsConfig
import app.clipboard.ClipboardHelper
import app.downloads.DownloadManager
import app.downloads.DownloadsController
import app.files.ApiClient
import app.settings.DefaultSettings
import com.google.firebase.firestore.FirebaseFirestore
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val SystemServicesModule = module {
    single<ApiClient> { FileStoreProvider(this, it) }
    // ClipboardHelper and AdsConfig are built directly from the Android context Koin was started
    // with.
    single<ClipboardHelper> { ClipboardHelper(androidContext()) }
    single<AlarmManager> { AlarmManagerProvider(this, it) }
    single<ClipboardManager> { ClipboardManagerProvider(this, it) }
    single<WifiManager> { WifiManagerProvider(this, it) }
    single<ContentResolver> { ContentResolverProvider(this, it) }
    single<FirebaseFirestore> { FirestoreProvider(this, it) }
    single<AdsConfig> { AdsConfig(androidContext()) }
    // These providers are constructed with no arguments and then invoked with the scope and
    // parameters.
    single<DownloadsController> { DatabaseRepositoryProvider()(this, it) }
    single<DownloadManager> { FileRepositoryProvider()(this, it) }
    single<DefaultSettings> { DefaultSettingsProvider()(this, it) }
}
