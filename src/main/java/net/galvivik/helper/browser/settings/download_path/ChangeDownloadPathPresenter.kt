/*
 * Declares an MvpPresenter that holds a Context, a ResourceProvider and a DownloadPathStore but
 * defines no methods, plus the empty view interface it drives.
 */
package net.galvivik.helper.browser.settings.download_path

import android.content.Context
import app.resources.ResourceProvider
import app.storage.DownloadPathStore
import moxy.MvpPresenter
import moxy.MvpView

class ChangeDownloadPathPresenter(
    private val context: Context,
    private val resourceProvider: ResourceProvider,
    private val downloadPathStore: DownloadPathStore
) : MvpPresenter<ChangeDownloadPathView>()

interface ChangeDownloadPathView : MvpView
