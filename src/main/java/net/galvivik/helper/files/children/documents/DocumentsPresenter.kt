/*
 * Lists every document found under the download path in the shared files screen, with the base
 * presenter handling layout and toolbar. Each time a new document list arrives, the selection is
 * trimmed to paths still present, the list is replaced, and the layout and toolbar are redrawn in
 * that order. Item clicks, refresh and result listeners do nothing here.
 */
package net.galvivik.helper.files.children.documents

import android.content.Context
import app.navigation.FileNavigator
import app.resources.ResourceProvider
import app.storage.DownloadPathStore
import files.selection.FilesView
import filesystem.FileSystemRepository
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.presenterScope
import net.galvivik.helper.files.children.allfiles.BaseFilesPresenter
import results.ResultScope
import sources.ItemsSource

/**
 * The documents tab: the documents anywhere under the download folder.
 */
class DocumentsPresenter(
    override val context: Context,
    override val fileRepository: FileSystemRepository,
    override val downloadPathStore: DownloadPathStore,
    override val itemsSource: ItemsSource,
    override val analytics: ResourceProvider,
    private val fileNavigator: FileNavigator,
) : BaseFilesPresenter<FilesView>() {

    override val toolbarColor: Int = 0

    /**
     * The key is the path with "documents" appended, so "/d/a.pdf" becomes "/d/a.pdfdocuments".
     */
    override fun getRequestKey(path: String): String = path + "documents"

    override fun loadFiles() {
        fileNavigator.getDocuments(downloadPathStore.getDownloadPath(false))
            .onEach {
                // Drops selected paths that are no longer listed. For example, {a, b} with a new
                // list [a, c] leaves {a}, so deleted files do not stay selected.
                selectedFiles.retainAll(it.map { file -> file.path }.toSet())
                files.clear()
                files.addAll(it)
                // The layout is redrawn before the toolbar, so the toolbar sees the files and
                // selection that were just updated.
                updateLayout()
                updateToolbar()
            }
            .launchIn(presenterScope)
    }

    /**
     * No path is ever reported as selected on this tab.
     */
    override fun String.isSelected(): Boolean = false

    // Documents are opened by the view.
    override fun String.onItemClick() = Unit

    override fun refreshFiles() = Unit

    override fun ResultScope.registerResultListeners() = Unit
}
