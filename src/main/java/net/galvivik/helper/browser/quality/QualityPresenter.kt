/*
 * Declares a Moxy presenter for QualityView that holds a context, a resource provider, a downloads
 * controller, the download path store, ads config and file selection. Neither type declares any
 * members.
 */
package net.galvivik.helper.browser.quality

import android.content.Context
import app.ads.AdsConfig
import app.downloads.DownloadsController
import app.resources.ResourceProvider
import app.storage.DownloadPathStore
import moxy.MvpPresenter
import moxy.MvpView
import status.FileSelection

class QualityPresenter(
    private val context: Context,
    private val resourceProvider: ResourceProvider,
    private val downloadsController: DownloadsController,
    private val downloadPathStore: DownloadPathStore,
    private val adsConfig: AdsConfig,
    private val fileSelection: FileSelection
) : MvpPresenter<QualityView>()

interface QualityView : MvpView
