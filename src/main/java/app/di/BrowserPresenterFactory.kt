/*
 * Assembles a BrowserPresenter from seven collaborators. Each one is looked up by type in the Koin
 * scope that invokes this factory, so every one must have a definition reachable from that scope.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.resources.ResourceProvider
import app.config.ConfigRepository
import app.di.modules.AppRepository
import app.di.modules.BrowserView
import net.galvivik.helper.browser.browser.BrowserPresenter
import net.galvivik.helper.lib.content.usecases.GetInfoFromInstagramUseCase
import net.galvivik.helper.lib.content.usecases.GetInfoFromYoutubeUseCase
import net.galvivik.helper.lib.content.usecases.ParseFromSavefromUseCase

class BrowserPresenterFactory : Function2<Scope, ParametersHolder, BrowserPresenter> {
    /**
     * Kotlin evaluates the named arguments in the order written, so if one lookup throws, the
     * earlier lookups have already run and no presenter is built.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): BrowserPresenter = BrowserPresenter(
        browserView = scope.get<BrowserView>(),
        appRepository = scope.get<AppRepository>(),
        resourceProvider = scope.get<ResourceProvider>(),
        configRepository = scope.get<ConfigRepository>(),
        getInfoFromYoutubeUseCase = scope.get<GetInfoFromYoutubeUseCase>(),
        getInfoFromInstagramUseCase = scope.get<GetInfoFromInstagramUseCase>(),
        parseFromSavefromUseCase = scope.get<ParseFromSavefromUseCase>()
    )
}
