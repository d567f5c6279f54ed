/*
 * The app's Application class. onCreate starts Koin once, with the Android context and the app's
 * modules; the last two are built by calling setup functions inside module blocks. WorkManager
 * reads its configuration from workManagerConfiguration, which builds a new default Configuration
 * on every read.
 */
package net.galvivik.helper

import android.app.Application
import androidx.work.Configuration
import app.di.ComponentModule
import app.di.FetchModule
import app.di.ModuleSetup
import app.di.SystemServicesModule
import app.di.modules.AppModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import pdf.PdfModule

/**
 * Starts Koin with every module, and gives WorkManager its configuration on demand (no
 * androidx.startup initializer runs for it).
 */
class HelperApplication : Application(), Configuration.Provider {

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@HelperApplication)
            modules(
                AppModule,
                ComponentModule,
                FetchModule,
                SystemServicesModule,
                module { ModuleSetup(this) },
                module { PdfModule(this) }
            )
        }
    }

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()
}
