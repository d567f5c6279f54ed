/*
 * Drives a media screen for one media type that lists active downloads above local files, and it
 * reports everything to a Moxy view state. Subclasses supply the media type, the context, the data
 * sources and how file rows are built. onFirstViewAttach subscribes to three flows and to fragment
 * results. Each emission stores data in fields and calls publishItems, which rebuilds both lists
 * from those fields. Clicks reach handleItemPayload with a position that indexes the last
 * published files or downloadItems list. Selection lives in selectedIds and selectionMode, and
 * updateToolbar and publishItems are re-run after each change.
 */
package net.galvivik.helper.files.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.Formatter
import files.adapter.DownloadGridViewObject
import files.adapter.DownloadLinearViewObject
import files.adapter.HeaderItem
import ci.update
import com.example.savefromNew.R
import app.resources.ResourceProvider
import filesystem.FileEntry
import filesystem.FileSystemRepository
import net.galvivik.helper.common.service.downloads.DownloadItem
import net.galvivik.helper.common.service.downloads.DownloadState
import results.handleFragmentResults
import kotlin.math.max
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.MvpPresenter
import moxy.presenterScope
import net.galvivik.helper.common.service.downloads.DownloadsService
import fragments.FragmentResultApi
import media.MediaType
import se.ToolbarMenu
import app.files.DatabaseRepository
import sources.ItemsSource
import app.files.SelectionSource
import layout.LayoutType

abstract class BaseMediaPresenter : MvpPresenter<FragmentResultApi>() {

    /**
     * Passed to viewState.setTitle once, in onFirstViewAttach.
     */
    abstract val emptyTextRes: Int

    abstract fun getMenuRes(): Int

    abstract fun getMediaType(): MediaType

    abstract fun getContext(): Context

    abstract fun getFilesStore(): SelectionSource

    abstract fun getDownloadsSource(): DatabaseRepository

    abstract fun getUpdatesSource(): ItemsSource

    abstract fun getFileOpener(): FileSystemRepository

    abstract fun getAnalytics(): ResourceProvider

    /**
     * Replaced on each files emission and patched on each updates emission. Row positions from the
     * view index this list directly, so it must match what was last published.
     */
    var files = emptyList<FileEntry>()
    /**
     * Indexed by item_position for download rows. Positions count within this list only, not
     * within the combined file and download list.
     */
    private var downloadItems = emptyList<DownloadItem>()
    /**
     * Ids of selected files. It can hold ids that are no longer in files, so toolbar counts go
     * through files.count and stale ids are never counted.
     */
    val selectedIds = mutableSetOf<String>()
    private var newFileIds = emptySet<String>()
    /**
     * Stays LINEAR until the first files or updates emission sets it.
     */
    private var layoutType = LayoutType.LINEAR
    /**
     * SELECT is normal browsing. EDIT and MORE are both selection modes, in which clicks toggle
     * rows and rowIcons draws checkboxes.
     */
    var selectionMode = SelectionMode.SELECT

    /**
     * Resets the mode before updateToolbar and publishItems, so that the SELECT toolbar is chosen
     * and rows are rebuilt with overflow icons instead of checkboxes.
     */
    open fun disableSelectMode() {
        selectionMode = SelectionMode.SELECT
        selectedIds.clear()
        updateToolbar()
        publishItems()
        viewState.setSelectionState(edit = false, more = false)
    }

    /**
     * Routes a row click by the view object's type, checking download rows first. The payload
     * carries "click_action", a ClickAction name that defaults to DO_ITEM_ACTION when absent, and
     * "item_position". An unknown action name makes valueOf throw, and so does a position outside
     * the list.
     */
    fun handleItemPayload(payload: Bundle, item: Any) {
        val isDownloadItem = item is DownloadGridViewObject || item is DownloadLinearViewObject
        when {
            isDownloadItem -> {
                val clickAction = payload.getString("click_action")
                    ?.let(ClickAction::valueOf) ?: ClickAction.DO_ITEM_ACTION
                val itemPosition = payload.getInt("item_position")
                // Bundle.getInt returns 0 for a missing key, so a payload without a position acts
                // on the first download.
                val item = downloadItems[itemPosition]
                when (clickAction) {
                    // ERROR and PAUSED both send a resume command and RUNNING sends pause, which
                    // mirrors the action icons chosen in publishItems. Other states ignore the
                    // tap.
                    ClickAction.DO_ITEM_ACTION -> when (item.state) {
                        DownloadState.ERROR,
                        DownloadState.PAUSED -> getContext().startService(
                            Intent(getContext(), DownloadsService::class.java)
                                .putExtra("extra_command", "command_resume")
                                .putExtra("extra_id", item.id)
                        )
                        DownloadState.RUNNING -> getContext().startService(
                            Intent(getContext(), DownloadsService::class.java)
                                .putExtra("extra_command", "command_pause")
                                .putExtra("extra_id", item.id)
                        )
                        else -> Unit
                    }
                    ClickAction.ITEM_MENU_ACTION -> viewState.showDownloadMenu(item.id, item.state)
                    else -> Unit
                }
            }
            // Subclasses decide which view objects count as file rows. Any other item is ignored.
            isFileItem(item) -> {
                val itemPosition = payload.getInt("item_position")
                val file = files[itemPosition]
                when (selectionMode) {
                    SelectionMode.SELECT -> {
                        val clickAction = payload.getString("click_action")
                            ?.let(ClickAction::valueOf)
                            ?: ClickAction.DO_ITEM_ACTION
                        when (clickAction) {
                            ClickAction.CHECKBOX_ACTION -> {
                                // An empty id is not stored, yet the mode still switches to EDIT.
                                // The toolbar then shows a count of 0.
                                if (file.id.isNotEmpty()) {
                                    selectedIds.add(file.id)
                                }
                                selectionMode = SelectionMode.EDIT
                                updateToolbar()
                                publishItems()
                                getAnalytics().logEvent("files_select", emptyMap())
                            }
                            ClickAction.DO_ITEM_ACTION -> {
                                // Passes the whole files list. The clicked position is reported
                                // separately through notifyFileOpened.
                                getFileOpener().toOpen(files)
                                viewState.notifyFileOpened(itemPosition)
                                // The event name depends on whether the file's id was in
                                // newFileIds at the last files emission.
                                getAnalytics().logEvent(
                                    if (newFileIds.contains(file.id)) {
                                        "files_file_open_new"
                                    } else {
                                        "files_file_open"
                                    },
                                    mapOf("file_format" to file.format)
                                )
                            }
                            ClickAction.ITEM_MENU_ACTION -> {
                                // An exhaustive when over MediaType. A new media type will not
                                // compile until it gets a menu mode here.
                                val menuMode = when (getMediaType()) {
                                    MediaType.VIDEO -> ItemMenuMode.VIDEO
                                    MediaType.AUDIO -> ItemMenuMode.AUDIO
                                    MediaType.IMAGES -> ItemMenuMode.IMAGES
                                }
                                viewState.showItemMenu(
                                    id = file.id,
                                    title = file.title,
                                    format = file.format,
                                    position = itemPosition,
                                    mode = menuMode
                                )
                            }
                        }
                    }
                    SelectionMode.EDIT,
                    SelectionMode.MORE -> {
                        // Toggle the selection of the clicked file
                        if (!selectedIds.remove(file.id)) {
                            selectedIds.add(file.id)
                        }
                        val isNew = newFileIds.contains(file.id)
                        viewState.updateItem(itemPosition, createFileItem(file, layoutType, isNew))
                        updateToolbar()
                        // In MORE the view's flags follow the selection. For example, deselecting
                        // the last selected file sends more = false.
                        if (selectionMode == SelectionMode.MORE) {
                            val anySelected = files.count { selectedIds.contains(it.id) } > 0
                            viewState.setSelectionState(
                                edit = true,
                                more = anySelected
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds both view-object lists only from the current fields, so every state change must be
     * followed by a call here.
     */
    fun publishItems() {
        val fileItems = files.map { createFileItem(it, layoutType, newFileIds.contains(it.id)) }
        val downloadItems = downloadItems.map { item ->
            val status = if (item.state == DownloadState.RUNNING) {
                // Negative byte counts are clamped to 0 before formatting.
                val total = Formatter.formatFileSize(getContext(), max(item.totalBytes, 0L))
                val downloaded = Formatter.formatFileSize(getContext(), max(item.downloadedBytes, 0L))
                // With an unknown total (0), only the downloaded size is shown. Otherwise the text
                // reads "downloaded / total".
                if (item.totalBytes > 0L) "$downloaded / $total" else downloaded
            } else {
                getContext().getString(
                    when (item.state) {
                        DownloadState.PENDING -> R.string.downloads_status_pending
                        DownloadState.PREPARATION -> R.string.downloads_status_preparing
                        // Running downloads take the byte text above. The entry keeps this when
                        // expression exhaustive.
                        DownloadState.RUNNING -> R.string.downloads_status_running
                        DownloadState.PAUSED -> R.string.downloads_status_paused
                        DownloadState.CONVERSION -> R.string.downloads_status_converting
                        DownloadState.FINISHED -> R.string.downloads_status_success
                        DownloadState.ERROR -> R.string.downloads_status_error
                    }
                )
            }
            val statusTextColor = if (item.state == DownloadState.RUNNING) {
                R.color.primary
            } else {
                R.color.text_primary
            }
            val cardBackgroundColor = if (item.state == DownloadState.ERROR) {
                R.color.background_error
            } else {
                R.color.background_cards
            }
            val actionIcon = when (item.state) {
                DownloadState.PAUSED -> R.drawable.ic_downloads_item_play
                DownloadState.RUNNING -> R.drawable.ic_app_pause
                DownloadState.ERROR -> R.drawable.ic_downloads_retry
                else -> android.R.color.transparent
            }
            // Multiplies in Long before dividing. For example, 250 of 1000 bytes gives 25000 /
            // 1000 = 25, and a total of 0 gives 0 without a division.
            val progress = if (item.totalBytes > 0L) {
                (item.downloadedBytes * 100L / item.totalBytes).toInt()
            } else {
                0
            }
            // PAUSED keeps a determinate bar at its last percentage, ERROR shows an indeterminate
            // one, and the other states show none.
            val progressState = when (item.state) {
                DownloadState.PAUSED,
                DownloadState.RUNNING -> DownloadLinearViewObject.ProgressState.Determinate(progress)
                DownloadState.ERROR -> DownloadLinearViewObject.ProgressState.Indeterminate
                else -> DownloadLinearViewObject.ProgressState.Idle
            }
            // Both layouts receive the same fields. Only the view-object type changes with
            // layoutType.
            if (layoutType == LayoutType.LINEAR) {
                DownloadLinearViewObject(
                    title = item.title,
                    description = status,
                    progressState = progressState,
                    descriptionColor = statusTextColor,
                    backgroundColor = cardBackgroundColor,
                    actionIcon = actionIcon
                )
            } else {
                DownloadGridViewObject(
                    title = item.title,
                    description = status,
                    progressState = progressState,
                    descriptionColor = statusTextColor,
                    backgroundColor = cardBackgroundColor,
                    actionIcon = actionIcon
                )
            }
        }
        viewState.showItems(fileItems, downloadItems)
    }

    /**
     * Reads selectionMode, so callers set the mode before calling it.
     */
    fun updateToolbar() {
        val toolbarMenu = when (selectionMode) {
            // The browsing toolbar offers sort and display type and has no back icon.
            SelectionMode.SELECT -> ToolbarMenu(
                icon = null,
                title = getContext().getString(R.string.navigation_files),
                menu = listOf(R.id.action_sort, R.id.action_display_type),
                menuRes = getMenuRes()
            )
            SelectionMode.EDIT -> createEditToolbar()
            SelectionMode.MORE -> createMoreToolbar()
        }
        viewState.setToolbar(toolbarMenu)
    }

    private fun createEditToolbar(): ToolbarMenu {
        // Counts only selected ids that are present in files. With an empty files list, 0 == 0
        // makes isEverySelected true, so "unselect all" is offered.
        val count = files.count { selectedIds.contains(it.id) }
        val isEverySelected = count == files.size
        // Share and delete are added when the mode is EDIT, which is the mode in which
        // updateToolbar builds this toolbar.
        val moreMenuActionList = if (selectionMode == SelectionMode.EDIT) {
            listOf(R.id.action_share, R.id.action_delete)
        } else {
            emptyList()
        }
        // The title appends the count directly to the string resource, for example the label
        // followed by 3.
        return ToolbarMenu(
            icon = R.drawable.ic_app_arrow_left,
            title = getContext().getString(R.string.files_selected) + count,
            menu = moreMenuActionList + if (isEverySelected) {
                R.id.action_unselect_all
            } else {
                R.id.action_select_all
            },
            menuRes = getMenuRes()
        )
    }

    /**
     * Same count and title as EDIT, but the menu offers only select all or unselect all.
     */
    private fun createMoreToolbar(): ToolbarMenu {
        val count = files.count { selectedIds.contains(it.id) }
        val isEverySelected = count == files.size
        return ToolbarMenu(
            icon = R.drawable.ic_app_arrow_left,
            title = getContext().getString(R.string.files_selected) + count,
            menu = listOf(
                if (isEverySelected) {
                    R.id.action_unselect_all
                } else {
                    R.id.action_select_all
                }
            ),
            menuRes = getMenuRes()
        )
    }

    /**
     * The three flows run in presenterScope and stop with the presenter. Their emissions arrive
     * independently and each one republishes from the shared fields.
     */
    override fun onFirstViewAttach() {
        viewState.setTitle(emptyTextRes)
        viewState.setHeaders(
            listOf(HeaderItem(R.string.files_header_downloads)),
            listOf(HeaderItem(R.string.files_header_files))
        )
        getFilesStore().observeFiles(getMediaType())
            .onEach { files ->
                layoutType = files.layoutType
                newFileIds = files.newFileIds
                this.files = files.files
                updateToolbar()
                viewState.setLayoutType(layoutType)
                publishItems()
                // The empty state is set only here, from the new files and the downloads last
                // received. A downloads emission does not recompute it.
                viewState.setEmptyState(this.files.size + downloadItems.size == 0)
            }
            .launchIn(presenterScope)
        // Replaces the downloads and republishes. It leaves the toolbar and the empty state as
        // they are.
        getDownloadsSource().observeDownloads(getMediaType())
            .onEach { downloads ->
                downloadItems = downloads
                publishItems()
            }
            .launchIn(presenterScope)
        // Null emissions are dropped. Each remaining pair gives a layout type and updates that are
        // folded into the current files, and newFileIds and the toolbar stay unchanged.
        getUpdatesSource().observeUpdates()
            .filterNotNull()
            .onEach { (type, updates) ->
                layoutType = type
                files = files.update(updates)
                viewState.setLayoutType(layoutType)
                publishItems()
            }
            .launchIn(presenterScope)
        // Request keys are chosen per media type, so each screen answers only its own results. The
        // listeners are registered through viewState.setFragmentResultListener.
        handleFragmentResults {
            val requestKeyClearSelectionMode = when (getMediaType()) {
                MediaType.VIDEO -> "request_key_video_disable_select_mode"
                MediaType.AUDIO -> "request_key_audio_disable_select_mode"
                MediaType.IMAGES -> "request_key_images_disable_select_mode"
            }
            // The same key is handed to the delete and share requests below, so a result sent back
            // under it ends selection mode.
            setResultListener(requestKeyClearSelectionMode) { disableSelectMode() }
            val requestKeyEnableSelectionMode = when (getMediaType()) {
                MediaType.VIDEO -> "request_key_video_enable_select_mode"
                MediaType.AUDIO -> "request_key_audio_enable_select_mode"
                MediaType.IMAGES -> "request_key_images_enable_select_mode"
            }
            // Mirrors the checkbox path in handleItemPayload. "bundle_key_position" indexes files,
            // and an empty id switches to EDIT without selecting anything.
            setResultListener(requestKeyEnableSelectionMode) { bundle ->
                val position = bundle.getInt("bundle_key_position")
                val fileId = files[position].id
                if (fileId.isNotEmpty()) {
                    selectedIds.add(fileId)
                }
                selectionMode = SelectionMode.EDIT
                updateToolbar()
                publishItems()
                getAnalytics().logEvent("files_select", emptyMap())
            }
            val requestKeyToolbarMenuClick = when (getMediaType()) {
                MediaType.VIDEO -> "request_key_video_click_tool_bar_menu"
                MediaType.AUDIO -> "request_key_audio_click_tool_bar_menu"
                MediaType.IMAGES -> "request_key_images_click_tool_bar_menu"
            }
            // The clicked menu id arrives in "bundle_key_item_id". Ids not listed here are
            // ignored.
            setResultListener(requestKeyToolbarMenuClick) { bundle ->
                when (bundle.getInt("bundle_key_item_id")) {
                    R.id.action_delete -> viewState.showDeleteConfirmation(
                        requestKey = requestKeyClearSelectionMode,
                        files = selectedIds.toList()
                    )
                    // Replaces the selection with every current file id. Unlike the checkbox path,
                    // empty ids are included.
                    R.id.action_select_all -> {
                        selectedIds.clear()
                        selectedIds.addAll(files.map(FileEntry::id))
                        updateToolbar()
                        publishItems()
                    }
                    R.id.action_share -> viewState.shareFiles(
                        requestKey = requestKeyClearSelectionMode,
                        files = selectedIds.toList()
                    )
                    R.id.action_unselect_all -> {
                        selectedIds.clear()
                        updateToolbar()
                        publishItems()
                    }
                }
            }
            registrar = viewState::setFragmentResultListener
        }
    }

    abstract fun isFileItem(item: Any): Boolean

    /**
     * Used both for full rebuilds in publishItems and for single-row redraws after a toggle, so it
     * must depend only on its arguments and the presenter's fields.
     */
    abstract fun createFileItem(file: FileEntry, layoutType: LayoutType, isNew: Boolean): Any

    /**
     * A file row's action icon, its tint and the row's background: the checkbox in a selection mode,
     * otherwise the overflow icon of the layout (tinted [gridTint] in the grid).
     */
    protected fun rowIcons(isSelected: Boolean, layoutType: LayoutType, gridTint: Int): Triple<Int, Int, Int> = when {
        // The order of the branches matters. Both selection modes are checked before layout, so a
        // grid row in EDIT still gets a checkbox. For example, an unselected row in MORE gets the
        // unselected icon, the disabled tint and the card background.
        selectionMode != SelectionMode.SELECT && isSelected ->
            Triple(R.drawable.ic_files_item_selected, R.color.primary, R.color.background_selected)
        selectionMode != SelectionMode.SELECT ->
            Triple(R.drawable.ic_files_item_unselected, R.color.files_checkbox_disable, R.color.background_cards)
        layoutType != LayoutType.LINEAR ->
            Triple(R.drawable.ic_app_overflow_horizontal, gridTint, R.color.background_cards)
        else -> Triple(R.drawable.ic_app_overflow, R.color.text_primary, R.color.background_cards)
    }
}
