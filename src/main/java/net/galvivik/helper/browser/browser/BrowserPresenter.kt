/*
 * Declares a Moxy presenter for BrowserScreenView, built from a browser view, app and config
 * repositories, a resource provider and three content use cases. The presenter has no members of
 * its own, and BrowserScreenView is an empty view interface.
 */
package net.galvivik.helper.browser.browser

import app.config.ConfigRepository
import app.di.modules.AppRepository
import app.di.modules.BrowserView
import app.resources.ResourceProvider
import moxy.MvpPresenter
import moxy.MvpView
import net.galvivik.helper.lib.content.usecases.GetInfoFromInstagramUseCase
import net.galvivik.helper.lib.content.usecases.GetInfoFromYoutubeUseCase
import net.galvivik.helper.lib.content.usecases.ParseFromSavefromUseCase

class BrowserPresenter(
    private val browserView: BrowserView,
    private val appRepository: AppRepository,
    private val resourceProvider: ResourceProvider,
    private val configRepository: ConfigRepository,
    private val getInfoFromYoutubeUseCase: GetInfoFromYoutubeUseCase,
    private val getInfoFromInstagramUseCase: GetInfoFromInstagramUseCase,
    private val parseFromSavefromUseCase: ParseFromSavefromUseCase
) : MvpPresenter<BrowserScreenView>()

interface BrowserScreenView : MvpView
