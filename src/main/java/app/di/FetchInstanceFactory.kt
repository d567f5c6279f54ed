package app.di

import android.content.Context
import com.tonyodev.fetch2.database.DownloadDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the instance for the fixed namespace "LibGlobalFetchLib". Every use of that string must
 * match, because shared modules are keyed by it.
 */
val FetchInstanceFactory : Function2<Scope, ParametersHolder, a8.f_2> = { scope: Scope, _: ParametersHolder ->
    val context = scope.get<Context>().applicationContext
    val logger = j8.b_2.b
    val defaultSetting = j8.b_2.a
    val storageResolver = k8.b_2(context, com.bumptech.glide.manager.g_2.n(context))
    val prioritySort = a8.r_2.ASC
    val httpDownloader = m8.a_2(scope.get())

    // Replace the library's default tag with the namespace
    if (logger is k8.f_2) {
        logger.a = false
        // Only the library's default tag is replaced, so a tag set elsewhere survives.
        if (logger.b == "fetch2") {
            logger.b = "LibGlobalFetchLib"
        }
    } else {
        // a is cleared in both branches, whatever the logger's type.
        logger.a = false
    }

    val defaultFetchConfiguration = a8.g_2(
        context,
        "LibGlobalFetchLib",
        1,
        1000L,
        httpDownloader,
        1,
        logger,
        false,
        true,
        defaultSetting,
        true,
        storageResolver,
        prioritySort,
        300000L,
        true,
        2,
        true
    )

    // Reuse the modules already registered for the namespace, or build and register new ones
    val fetch = synchronized(f8.g0_2.a) {
        // Holding the lock makes the check and the registration one step, so concurrent
        // resolutions share one module set per namespace.
        val holders = f8.g0_2.b
        val holder = holders["LibGlobalFetchLib"] as f8.g0_2.a_2?
        val result = if (holder != null) {
            f8.g0_2.b_2(
                defaultFetchConfiguration,
                holder.a,
                holder.b,
                holder.c,
                holder.d,
                holder.e,
                holder.f,
                holder.g
            )
        } else {
            val handlerWrapper = k8.o_2(null, "LibGlobalFetchLib")
            val liveSettings = f8.j0_2("LibGlobalFetchLib")
            val migrations = DownloadDatabase.a_2.a()
            // This is a second resolver instance, separate from the one passed in the
            // configuration.
            val databaseStorageResolver = k8.b_2(context, com.bumptech.glide.manager.g_2.n(context))
            val databaseManager = b8.j_2(
                context,
                "LibGlobalFetchLib",
                logger,
                migrations,
                liveSettings,
                true,
                databaseStorageResolver
            )
            val databaseManagerWrapper = b8.k_2(databaseManager)
            val downloadProvider = m5.a_2(databaseManagerWrapper)
            val downloadCoordinator = d8.b_2("LibGlobalFetchLib")
            val groupInfoProvider = s0.g_2("LibGlobalFetchLib", downloadProvider)
            val uiHandler = f8.g0_2.c
            val listenerCoordinator = f8.i0_2("LibGlobalFetchLib", groupInfoProvider, downloadProvider, uiHandler)
            val created = f8.g0_2.b_2(
                defaultFetchConfiguration,
                handlerWrapper,
                databaseManagerWrapper,
                downloadProvider,
                groupInfoProvider,
                uiHandler,
                downloadCoordinator,
                listenerCoordinator
            )
            // The holder is registered so that later builds for this namespace take the reuse
            // branch.
            holders["LibGlobalFetchLib"] = f8.g0_2.a_2(
                handlerWrapper,
                databaseManagerWrapper,
                downloadProvider,
                groupInfoProvider,
                uiHandler,
                downloadCoordinator,
                listenerCoordinator,
                created.a
            )
            created
        }
        val handlerWrapper = result.d
        // c is incremented only while b is false, under the wrapper's own lock.
        synchronized(handlerWrapper.a) {
            if (!handlerWrapper.b) {
                handlerWrapper.c++
            }
        }
        result
    }

    val fetchConfiguration = fetch.c
    f8.c_2(
        fetchConfiguration.b,
        fetchConfiguration,
        fetch.d,
        fetch.f,
        fetch.b,
        fetchConfiguration.h,
        fetch.g,
        fetch.e
    )
}
