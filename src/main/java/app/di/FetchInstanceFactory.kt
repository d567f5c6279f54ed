/*
 * Configures a Fetch download client on the application context: one download at a time, progress
 * every 1000 ms, with HTTP through an OkHttpDownloader whose client is resolved from the scope.
 */
package app.di

import android.content.Context
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2okhttp.OkHttpDownloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val FetchInstanceFactory : Function2<Scope, ParametersHolder, Fetch> = { scope: Scope, _: ParametersHolder ->
    val context = scope.get<Context>().applicationContext
    Fetch.getInstance(
        FetchConfiguration.Builder(context)
            .setNamespace("LibGlobalFetchLib")
            .setDownloadConcurrentLimit(1)
            .setProgressReportingInterval(1000L)
            .setHttpDownloader(OkHttpDownloader(scope.get()))
            .build()
    )
}
