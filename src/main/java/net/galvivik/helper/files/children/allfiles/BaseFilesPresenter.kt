/*
 * Shared presenter for file lists. It holds the current files, the ticked paths and the chosen
 * layout, turns each file into a linear or grid item, and pushes the items and the toolbar to the
 * view. On first attach it follows three inputs. Layout and sort changes come from itemsSource,
 * storage changes trigger loadFiles, and fragment results go to the listener classes. Those
 * classes change selectedFiles, files and selectMode directly and then call updateLayout and
 * updateToolbar. Subclasses supply loading, clicks, the opened-file test and the request keys.
 */
package net.galvivik.helper.files.children.allfiles

import android.content.Context
import android.provider.MediaStore
import com.example.savefromNew.R
import app.resources.ResourceProvider
import files.selection.FilesView
import fileitems.GridFileItem
import fileitems.LinearFileItem
import filesystem.FileEntry
import filesystem.FileSystemRepository
import filetypes.isMedia
import fileutils.iconRes
import fileutils.shortName
import fileutils.sortedByType
import fileutils.subtitle
import results.ResultScope
import results.handleFragmentResults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import layout.LayoutType
import app.storage.DownloadPathStore
import moxy.MvpPresenter
import moxy.presenterScope
import sources.ItemsSource
import toolbar.ToolbarModel

abstract class BaseFilesPresenter<V : FilesView> : MvpPresenter<V>() {

    /**
     * Paths of the files ticked in select mode, held once each. Its size is compared with the size
     * of files to choose between select all and unselect all.
     */
    val selectedFiles = mutableSetOf<String>()
    var selectMode = false
    /**
     * The listing that view positions index into, so any position a listener passes in must be
     * within its bounds.
     */
    val files = mutableListOf<FileEntry>()
    /**
     * The layout the items are built for. It is set from itemsSource before items are built, and
     * createItem picks the item class from it.
     */
    var layoutType = LayoutType.LINEAR

    abstract val context: Context
    abstract val fileRepository: FileSystemRepository
    abstract val downloadPathStore: DownloadPathStore
    abstract val toolbarColor: Int
    abstract val analytics: ResourceProvider
    abstract val itemsSource: ItemsSource

    abstract fun loadFiles()
    /**
     * Subclass test for whether a path is the opened file. createItem turns a true result into
     * isOpened and the selected background.
     */
    abstract fun String.isSelected(): Boolean
    abstract fun String.onItemClick()
    abstract fun refreshFiles()
    abstract fun ResultScope.registerResultListeners()
    /**
     * Every key registered here or handed to the view goes through this, so the subclass decides
     * the final key.
     */
    abstract fun getRequestKey(path: String): String

    override fun onFirstViewAttach() {
        // Each emission switches the view's layout first, whatever happens after.
        itemsSource.items().onEach { (type, sortType) ->
            when (type) {
                LayoutType.LINEAR -> viewState.showLinearLayout()
                else -> viewState.showGridLayout()
            }
            // With no files yet, the emission starts the first load. A layout change only rebuilds
            // the items and leaves the emitted sort type unused. An unchanged layout re-sorts
            // files in place and redraws. Example: a change from LINEAR to GRID with files loaded
            // rebuilds them as grid items in their current order.
            if (files.isEmpty()) {
                layoutType = type
                loadFiles()
            } else {
                if (layoutType != type) {
                    layoutType = type
                    updateLayout()
                } else {
                    val sorted = files.sortedByType(sortType)
                    files.clear()
                    files.addAll(sorted)
                    updateLayout()
                }
            }
        }.launchIn(presenterScope)

        // Each emission for the external images URI reloads the whole listing.
        downloadPathStore.observe(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            .onEach { loadFiles() }
            .launchIn(presenterScope)

        // Each base key is bound to its listener class for this presenter, and then subclasses add
        // their own through registerResultListeners.
        handleFragmentResults {
            setResultListener(
                requestKey = getRequestKey(REQUEST_KEY_ENABLE_SELECT_MODE),
                resultListener = EnableSelectModeListener(this@BaseFilesPresenter)
            )
            setResultListener(
                requestKey = getRequestKey(REQUEST_KEY_DISABLE_SELECT_MODE),
                resultListener = DisableSelectModeListener(this@BaseFilesPresenter)
            )
            setResultListener(
                requestKey = getRequestKey(REQUEST_KEY_HANDLE_CLICK_TOOLBAR_MENU),
                resultListener = ToolbarMenuClickListener(this@BaseFilesPresenter)
            )
            setResultListener(
                requestKey = getRequestKey(REQUEST_KEY_FILE_DELETED),
                resultListener = FileDeletedListener(this@BaseFilesPresenter)
            )
            setResultListener(
                requestKey = getRequestKey(REQUEST_KEY_FILE_RENAMED),
                resultListener = FileRenamedListener(this@BaseFilesPresenter)
            )
            registerResultListeners()
            registrar = viewState::setFragmentResultListener
        }
    }

    /**
     * Maps items, by default the current files, through createItem and shows them with position.
     * It runs in presenterScope with no dispatcher change, so the items reflect selectMode and
     * selectedFiles as they are when the flow runs.
     */
    fun updateLayout(position: Int = -1, items: List<FileEntry> = files) {
        flow { emit(items.map { createItem(it) }) }
            .onEach { viewState.showFiles(position, it, selectMode) }
            .launchIn(presenterScope)
    }

    companion object {
        const val REQUEST_KEY_ENABLE_SELECT_MODE = "request_key_enable_select_mode_"
        const val REQUEST_KEY_DISABLE_SELECT_MODE = "request_key_disable_select_mode_"
        const val REQUEST_KEY_HANDLE_CLICK_TOOLBAR_MENU =
            "request_key_handle_click_toolbar_menu_"
        const val REQUEST_KEY_FILE_DELETED = "request_key_file_deleted_"
        const val REQUEST_KEY_FILE_RENAMED = "request_key_file_renamed_"
    }

    /**
     * Picks the item class by layoutType. selected comes from selectedFiles and isOpened from the
     * subclass; an opened file always gets background_selected.
     */
    fun createItem(file: FileEntry): Any {
        val selected = selectedFiles.contains(file.path)
        val isOpened = file.path.isSelected()
        return when (layoutType) {
            LayoutType.LINEAR -> LinearFileItem(
                name = file.name,
                path = file.path,
                extension = file.extension,
                date = file.date,
                shortName = file.path.shortName(),
                details = file.subtitle(context),
                iconRes = file.extension.iconRes(),
                isMedia = file.extension.isMedia(),
                backgroundColorRes = if (isOpened) {
                    R.color.background_selected
                } else {
                    // In the grid, media files get a dimmer background
                    when {
                        layoutType == LayoutType.LINEAR || !file.extension.isMedia() -> R.color.background_cards
                        else -> R.color.background_dimmer
                    }
                },
                isSelected = selected,
                isSelectMode = selectMode,
                isOpened = isOpened
            )

            else -> GridFileItem(
                name = file.name,
                path = file.path,
                extension = file.extension,
                date = file.date,
                shortName = file.path.shortName(),
                details = file.subtitle(context),
                iconRes = file.extension.iconRes(),
                isMedia = file.extension.isMedia(),
                backgroundColorRes = if (isOpened) {
                    R.color.background_selected
                } else {
                    when {
                        layoutType == LayoutType.LINEAR || !file.extension.isMedia() -> R.color.background_cards
                        else -> R.color.background_dimmer
                    }
                },
                isSelected = selected,
                isSelectMode = selectMode,
                isOpened = isOpened
            )
        }
    }

    /**
     * In select mode the title is the files_selected text followed by the count. Share and delete
     * appear only when the selection is not empty. Example: 3 of 5 ticked gives select all, share
     * and delete, while 5 of 5 gives unselect all, share and delete. An empty list with no
     * selection also shows unselect all.
     */
    open fun updateToolbar() {
        viewState.setToolbar(
            if (selectMode) {
                val selectedCount = selectedFiles.size
                val selectAll = selectedCount == files.count()
                ToolbarModel(
                    drawableRes = R.drawable.ic_app_arrow_left,
                    title = context.getString(R.string.files_selected) + selectedCount,
                    menuItemDataList = listOf(
                        if (selectAll) R.id.action_unselect_all else R.id.action_select_all
                    ) + (
                        if (selectedFiles.isNotEmpty()) {
                            listOf(R.id.action_share, R.id.action_delete)
                        } else {
                            emptyList<Int>()
                        }
                    ),
                    color = toolbarColor
                )
            } else {
                ToolbarModel(
                    drawableRes = null,
                    title = context.getString(R.string.navigation_files),
                    menuItemDataList = listOf(R.id.action_sort, R.id.action_display_type),
                    color = toolbarColor
                )
            }
        )
    }

    /**
     * The toolbar is refreshed either way. Items are rebuilt only when select mode was on, since
     * only then do selectMode and selectedFiles change.
     */
    fun disableSelectMode() {
        if (selectMode) {
            selectMode = false
            selectedFiles.clear()
            updateLayout()
            updateToolbar()
        } else {
            updateToolbar()
        }
    }

    /**
     * After the change it redraws with position and refreshes the toolbar; selecting all passes
     * the default -1.
     */
    fun selectAt(position: Int = -1, selectAllFiles: Boolean = false) {
        flow {
            if (selectAllFiles) {
                // Select all is a toggle: 2 of 5 ticked becomes all 5, while 5 of 5 becomes none.
                if (selectedFiles.count() != files.count()) {
                    selectedFiles.clear()
                    for (file in files) {
                        selectedFiles.add(file.path)
                    }
                } else {
                    selectedFiles.clear()
                }
            } else {
                // position must index into files here, or this throws. A ticked path is removed
                // and an unticked one is added.
                val selectedPathHere = files[position].path
                if (selectedFiles.count { it == selectedPathHere } > 0) selectedFiles.remove(
                    selectedPathHere
                )
                else selectedFiles.add(selectedPathHere)
            }
            emit(Unit)
        }.onEach {
            updateLayout(position)
            updateToolbar()
        }.launchIn(presenterScope)
    }

    /**
     * Builds the items on Dispatchers.Default. It then replaces files with list and shows the
     * items at the index of file, which is -1 if file is not in list.
     */
    fun processFileOperation(file: FileEntry, list: ArrayList<FileEntry>) {
        flow { emit(list.map { createItem(it) }) }
            .flowOn(Dispatchers.Default)
            .onEach { items ->
                files.clear()
                files.addAll(list)
                viewState.showFiles(list.indexOf(file), items, selectMode)
            }
            .launchIn(presenterScope)
    }

}
