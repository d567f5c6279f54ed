package net.galvivik.helper.files.downloads.menu

import android.os.Bundle
import app.downloads.DownloadsController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import moxy.MvpPresenter
import moxy.presenterScope
import net.galvivik.helper.common.service.downloads.DownloadState

/**
 * The menu of one download row: pause, resume or remove it through the downloads controller.
 * bundle holds "bundle_key_download_id" and "bundle_key_download_state" (a DownloadState name).
 */
class DownloadsMenuPresenter(
    private val downloadsController: DownloadsController,
    bundle: Bundle
) : MvpPresenter<DownloadsMenuView>() {

    private val id = bundle.getLong(BUNDLE_KEY_ID)
    private val state = bundle.getString(BUNDLE_KEY_STATE)
        ?.let { name -> DownloadState.values().firstOrNull { it.name == name } }

    override fun onFirstViewAttach() {
        viewState.setActions(
            canPause = state == DownloadState.RUNNING ||
                state == DownloadState.PENDING ||
                state == DownloadState.PREPARATION,
            canResume = state == DownloadState.PAUSED || state == DownloadState.ERROR
        )
    }

    fun onPauseClick() = execute(downloadsController.downloadManager.pauseDownload(id))

    fun onResumeClick() = execute(downloadsController.resume(id))

    fun onRemoveClick() = execute(downloadsController.remove(id))

    /**
     * The menu closes once the command has run (or failed).
     */
    private fun execute(command: Flow<*>) {
        command
            .flowOn(Dispatchers.IO)
            .catch { }
            .onCompletion { viewState.close() }
            .launchIn(presenterScope)
    }

    companion object {
        const val BUNDLE_KEY_ID = "bundle_key_download_id"
        const val BUNDLE_KEY_STATE = "bundle_key_download_state"
    }
}
