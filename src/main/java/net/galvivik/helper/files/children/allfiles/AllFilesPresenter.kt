/*
 * Presents the all-files browser: it keeps a stack of visited folders, loads the top folder's
 * listing through the navigator's flow, and rebuilds the toolbar for browsing or selection mode.
 * The stack starts with a root entry whose empty path stands for the download folder. Item clicks,
 * navigate-up and navigateTo change the stack, reload through loadFiles and then send the stack
 * and up-button state to the view. Results from other screens arrive under request keys ending in
 * all_files. targetPath marks one file whose position is passed to updateLayout after navigateTo.
 */
package net.galvivik.helper.files.children.allfiles

import android.content.Context
import files.selection.AllFilesView
import ci.folderTitle
import com.example.savefromNew.R
import de.PathItem
import app.resources.ResourceProvider
import filesystem.FileSystemRepository
import app.navigation.FileNavigator
import results.ResultScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.yield
import moxy.presenterScope
import toolbar.ToolbarModel
import app.storage.DownloadPathStore
import sources.ItemsSource

class AllFilesPresenter(
    override val context: Context,
    override val fileRepository: FileSystemRepository,
    private val fileNavigator: FileNavigator,
    override val downloadPathStore: DownloadPathStore,
    override val itemsSource: ItemsSource,
    override val analytics: ResourceProvider
) : BaseFilesPresenter<AllFilesView>() {

    override val toolbarColor: Int = 0

    /**
     * Suffixes each key; for example, "request_key_file_moved_" becomes
     * "request_key_file_moved_all_files", which matches the keys registered below.
     */
    override fun getRequestKey(key: String): String = key + "all_files"

    /**
     * Visited folders, root first; the last entry is the folder on screen, and a size above one
     * means a nested folder with a back arrow.
     */
    private val pathStack = ArrayDeque<PathItem>()

    var loadedPath = ""
        private set
    /**
     * Path of the file navigateTo aimed at; isSelected compares against it and refreshFiles clears
     * it.
     */
    private var targetPath: String = ""
    private var loadJob: Job? = null

    override fun refreshFiles() {
        targetPath = ""
    }

    override fun String.isSelected(): Boolean = this == targetPath

    override fun ResultScope.registerResultListeners() {
        setResultListener("request_key_file_moved_all_files") { loadFiles() }
        setResultListener("request_key_navigate_up_all_files") { navigateUp(false) }
        setResultListener("request_key_create_folder_all_files") {
            viewState.showCreateFolder(
                loadedPath,
                "request_key_folder_created_all_files"
            )
        }
        // navigateTo with rootOnly true only reloads loadedPath, so the new folder shows up in the
        // current listing and the stack is left unchanged.
        setResultListener("request_key_folder_created_all_files") {
            it.getString("result_key_path")?.let {
                navigateTo(it, true)
            }
        }
        setResultListener("request_key_file_move_to_all_files") {
            if (selectedFiles.isNotEmpty()) {
                // The selection is copied into a new list before select mode is turned off below.
                val selected = ArrayList<String>()
                selected.addAll(selectedFiles)
                viewState.showMoveTo(selected)
            }

            disableSelectMode()
            analytics.logEvent("files_select_move", emptyMap())
        }
        setResultListener("request_key_show_file_all_files") {
            launchInScope(SearchResultAction(this@AllFilesPresenter, it))
        }
    }

    override fun updateToolbar() {
        val toolbarState = if (selectMode) {
            val selectedCount = selectedFiles.size
            // Equal counts switch the first action to unselect-all; an empty list with nothing
            // selected also counts as all selected.
            val selectedAll = files.size == selectedCount
            ToolbarModel(
                drawableRes = R.drawable.ic_app_arrow_left,
                title = context.getString(R.string.files_selected) + selectedCount,
                menuItemDataList = buildList {
                    add(
                        if (selectedAll) R.id.action_unselect_all else R.id.action_select_all
                    )
                    if (selectedFiles.isNotEmpty()) {
                        add(R.id.action_share)
                        add(R.id.action_delete)
                        add(R.id.action_move_to)
                    }
                },
                0
            )
        } else {
            // The root entry alone means the download folder, which gets the plain files title and
            // no back arrow.
            val isNested = pathStack.size > 1
            ToolbarModel(
                drawableRes = if (isNested) {
                    R.drawable.ic_app_arrow_left
                } else null,
                title = if (!isNested) context.getString(R.string.navigation_files) else {
                    folderTitle(context, pathStack.last().path)
                },
                menuItemDataList = buildList {
                    add(R.id.action_new_folder)
                    add(R.id.action_sort)
                    add(R.id.action_display_type)
                },
                0
            )
        }
        viewState.setToolbar(toolbarState)
    }

    override fun loadFiles() {
        loadFilesDefault()
    }

    private fun loadFilesDefault(
        path: String = loadedPath
    ) {
        loadFiles(path, false)
    }

    fun loadFiles(
        path: String,
        expandTarget: Boolean
    ) {
        // Captured by both coroutines below: set when the listing flow starts and cleared once a
        // list has been shown.
        var loading: Boolean = false
        selectedFiles.clear()

        loadedPath = path
        // An empty path means the root: with download path "/d" it becomes "/d/", the download
        // path plus a slash.
        if (loadedPath.isEmpty()) {
            val downloadPath = downloadPathStore.getDownloadPath(false)
            loadedPath = "$downloadPath/$path"
        }
        val filesFlow = fileNavigator.getFiles(loadedPath)
            .onStart { loading = true }

        filesFlow
            .onEach {
                // Only a navigateTo load looks for targetPath; the position is -1 when no
                // expansion is asked for or no item matches.
                val expandPos = if (expandTarget) {
                    it.indexOfFirst { it.path == targetPath }
                } else -1

                updateLayout(expandPos, it)

                files.clear()
                files.addAll(it)
                updateToolbar()
                loading = false
                // Loaded: the progress shown while the list was empty goes.
                viewState.showProgress(false)
            }
            .launchIn(presenterScope)
            // Only the latest load may fill the list (a search result can start one while the
            // first load still runs).
            .also { loadJob?.cancel(); loadJob = it }

        // Runs after a yield and shows progress only while loading is set and there is no list
        // yet, as after navigateTo cleared it.
        launchInScope {
            viewState.showProgress(loading && files.isEmpty())
        }
    }

    // Runs the action from a flow collected in the presenter scope.
    fun launchInScope(action: () -> Unit): Job =
        flow { emit(action()) }
            .onStart { yield() }
            .launchIn(presenterScope)

    fun navigateTo(path: String, rootOnly: Boolean) {
        // An empty path or rootOnly skips building the stack and just reloads the current folder.
        if (path.length == 0 || rootOnly) {
            loadFilesDefault(loadedPath)
            return
        }

        val folder = downloadPathStore.getDownloadPath(false)
        targetPath = path

        files.clear()
        pathStack.clear()
        pathStack.addLast(PathItem(""))

        // A file directly inside the download folder needs only that folder above the root.
        if (path.substringBeforeLast("/") == folder) {
            pathStack.addLast(PathItem(folder))
        } else {
            // Otherwise the folders between the download folder and the file are pushed one by
            // one. With folder "/d" and path "/d/a/b/f.txt", this step gives "a/b", then entries
            // "/d/a" and "/d/a/b", and "/d/a/b" is loaded with the file as target.
            val split = path.substringAfter(folder + "/").let {
                it.substringBeforeLast("/")
            }.let {
                it.split("/")
            }
            pathStack.addLast(PathItem("$folder/${split.first()}"))


            split.filterIndexed { index, _ -> index > 0 }.forEach {
                pathStack.addLast(PathItem(pathStack.last().path + "/" + it))
            }
        }
        loadFiles(pathStack.last().path, true)
        viewState.setPathStack(pathStack)
        viewState.setNavigateUpVisible(pathStack.size > 1)
    }

    override fun onFirstViewAttach() {
        // The root entry is pushed before the base attach runs, so the stack already has its root
        // then.
        pathStack.addLast(PathItem(""))
        super.onFirstViewAttach()
    }

    override fun String.onItemClick() {
        if (length > 0) {
            // A non-empty item path is opened as a child folder; the push comes before
            // updateToolbar so the title names the new folder.
            pathStack.addLast(PathItem(this))
            updateToolbar()
            loadFilesDefault(this)
            viewState.setPathStack(pathStack)
            viewState.setNavigateUpVisible(pathStack.size > 1)
        }
    }

    /**
     * Returns false only at the root with rootOnly set. In select mode it only leaves select mode
     * and keeps the current folder.
     */
    fun navigateUp(rootOnly: Boolean): Boolean {
        if (selectMode) {
            disableSelectMode()
        } else {
            if (pathStack.size > 1) {
                pathStack.removeLast()
                loadFilesDefault(pathStack.last().path)
                viewState.setPathStack(pathStack)
            } else if (pathStack.size == 1) {
                if (rootOnly) return false
                // At the root without rootOnly, the download folder is reloaded.
                loadFilesDefault("")
            }
            updateToolbar()
        }
        viewState.setNavigateUpVisible(pathStack.size > 1)
        return true
    }
}
