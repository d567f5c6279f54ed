/*
 * Lets the user browse the folders under the download path and move a fixed set of paths into the
 * one currently open. Each call to load lists currentPath and caches the shown folders, so a
 * clicked row index maps back to a path. Folder clicks and up change currentPath and reload. A
 * move click hands the paths and currentPath to FileMoveRepository and reports the new paths
 * through the view.
 */
package net.galvivik.helper.files.children.allfiles.moveto

import android.content.Context
import android.os.Bundle
import app.files.FileMoveRepository
import app.navigation.FileNavigator
import app.storage.DownloadPathStore
import ci.folderTitle
import com.example.savefromNew.R
import filesystem.FileEntry
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import moxy.MvpPresenter
import moxy.presenterScope

/**
 * Browses the folders under the download folder and moves argument_paths into the chosen one;
 * answers "moved_files" (the new paths) on argument_request_key.
 */
class FileMoveToPresenter(
    private val context: Context,
    private val fileMoveRepository: FileMoveRepository,
    private val fileNavigator: FileNavigator,
    private val downloadPathStore: DownloadPathStore,
    private val intentExtras: Bundle,
) : MvpPresenter<FileMoveToView>() {

    private val paths = intentExtras.getStringArrayList("argument_paths").orEmpty()
    /**
     * Browsing is confined to this root: the up button is disabled here, and onUpClick stops here.
     */
    private val rootPath = downloadPathStore.getDownloadPath(false)
    private var currentPath = rootPath
    private var folders = emptyList<FileEntry>()
    /**
     * Holds the running listing so that it can be cancelled when a new folder is opened.
     */
    private var loading: Job? = null

    override fun onFirstViewAttach() {
        load()
    }

    private fun load() {
        // Cancelling first stops an older listing from emitting after the new one and overwriting
        // the folder list.
        loading?.cancel()
        loading = fileNavigator.getFiles(currentPath)
            .map { files -> files.filter { it.path !in paths && File(it.path).isDirectory } }
            .onEach {
                // Kept in step with the rows shown, so onFolderClick can turn a position back into
                // a path.
                folders = it
                val title = context.getString(R.string.files_move_title, folderTitle(context, currentPath))
                // canGoUp is false only at the root, for example "/Download" itself, and true for
                // "/Download/a".
                viewState.showFolder(title, it.map { folder -> folder.name }, currentPath != rootPath)
            }
            .launchIn(presenterScope)
    }

    fun onFolderClick(index: Int) {
        // An index outside the cached list, such as 5 when three folders are shown, makes
        // getOrNull return null, so nothing changes.
        currentPath = folders.getOrNull(index)?.path ?: return
        load()
    }

    fun onUpClick() {
        if (currentPath != rootPath) {
            // For example, "/Download/a/b" becomes "/Download/a". A path with no parent falls back
            // to the root.
            currentPath = File(currentPath).parent ?: rootPath
            load()
        }
    }

    fun onMoveClick() {
        // Every emission of the move flow finishes the dialog, and the list it emits becomes
        // moved_files.
        fileMoveRepository.move(paths, currentPath)
            .onEach {
                viewState.finishWithResult(
                    requestKey = intentExtras.getString("argument_request_key").orEmpty(),
                    result = Bundle().apply { putStringArrayList("moved_files", ArrayList(it)) },
                )
            }
            .launchIn(presenterScope)
    }
}
