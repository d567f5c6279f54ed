/*
 * Declares a Moxy presenter for ChooserView that holds a resource provider, the download path
 * store and a preferences store; neither type declares any members.
 */
package net.galvivik.helper.browser.chooser

import app.resources.ResourceProvider
import app.storage.DownloadPathStore
import moxy.MvpPresenter
import moxy.MvpView
import preferences.PreferencesStore

class ChooserPresenter(
    private val resourceProvider: ResourceProvider,
    private val downloadPathStore: DownloadPathStore,
    private val preferencesStore: PreferencesStore
) : MvpPresenter<ChooserView>()

interface ChooserView : MvpView
