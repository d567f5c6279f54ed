package app.di

import android.app.AlarmManager
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.net.wifi.WifiManager
import app.ads.AdsConfig
import app.clipboard.ClipboardHelper
import app.downloads.DownloadManager
import app.downloads.DownloadsController
import app.di.FileStoreProvider
import app.settings.DefaultSettings
import com.google.firebase.firestore.FirebaseFirestore
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Every entry is a single, so each type has one shared instance per container, built on first
 * request.
 */
val SystemServicesModule = module {
    single<FileStoreProvider> { FileStoreProvider(androidContext()) }
    single<ClipboardHelper> { ClipboardHelper(androidContext()) }
    // If getSystemService returns null, the non-null cast fails and this throws on first
    // resolution.
    single<AlarmManager> {
        androidContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }
    single<ClipboardManager> {
        androidContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }
    single<WifiManager> {
        androidContext().getSystemService(Context.WIFI_SERVICE) as WifiManager
    }
    single<ContentResolver> { androidContext().contentResolver }
    // The default Firebase app must be initialised before this is first resolved.
    single<FirebaseFirestore> { FirebaseFirestore.getInstance() }
    single<AdsConfig> { AdsConfig(androidContext()) }
    single<DownloadsController> {
        DownloadsController(
            get(),
            get()
        )
    }
    single<DownloadManager> { DownloadManager(get()) }
    single<DefaultSettings> {
        DefaultSettings(
            androidContext()
        )
    }
}
