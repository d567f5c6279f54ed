/*
 * Shows the current download folder on the settings screen with a phone or SD card icon, and
 * refreshes it when another screen returns a newly chosen folder as a fragment result. The
 * presenter reads paths from DownloadPathStore and hands each one, with its icon, to the view.
 * Once the first view attaches, it also logs a settings_open event through the analytics object.
 */
package net.galvivik.helper.browser.settings

import app.resources.ResourceProvider
import com.example.savefromNew.R
import moxy.MvpPresenter
import results.handleFragmentResults
import screens.SettingsView
import app.storage.DownloadPathStore

class SettingsPresenter(
    private val analytics: ResourceProvider,
    private val downloadPathStore: DownloadPathStore
) : MvpPresenter<SettingsView>() {

    override fun onFirstViewAttach() {
        val currentPath = downloadPathStore.currentPath()
        viewState.setDownloadPath(
            if (downloadPathStore.currentPath().startsWith(downloadPathStore.defaultPath(false))) {
                R.drawable.ic_download_path_phone
            } else {
                R.drawable.ic_download_path_sdcard
            },
            currentPath
        )
        handleFragmentResults {
            setResultListener("request_key_download_path_changed") {
                // A missing result string becomes empty, so it takes the fallback below.
                val downloadPath = it.getString("result_key_download_path") ?: ""
                // An empty result or the non-default base path falls back to the default download path
                val resultPath = if (downloadPath.isEmpty() || downloadPath == downloadPathStore.defaultPath(false)) {
                    downloadPathStore.defaultPath(true)
                } else {
                    downloadPath
                }
                viewState.setDownloadPath(
                    if (resultPath.startsWith(downloadPathStore.defaultPath(false))) {
                        R.drawable.ic_download_path_phone
                    } else {
                        R.drawable.ic_download_path_sdcard
                    },
                    resultPath
                )
            }
            registrar = viewState::setFragmentResultListener
        }
        analytics.logEvent("settings_open", emptyMap())
    }
}
