package fragments

import ads.Advertising
import app.work.DataState
import files.adapter.HeaderItem
import layout.LayoutType
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import net.galvivik.helper.common.service.downloads.DownloadState
import net.galvivik.helper.files.common.ItemMenuMode
import se.ToolbarMenu

/**
 * The view of a media tab (video, audio, images): a downloads section and a files section.
 */
interface FragmentResultApi : FragmentResultView {

    /**
     * The text the tab shows when it has neither files nor downloads.
     */
    @AddToEndSingle
    fun setTitle(titleRes: Int)

    @AddToEndSingle
    fun setHeaders(downloadHeaders: List<HeaderItem>, fileHeaders: List<HeaderItem>)

    @AddToEndSingle
    fun showItems(fileItems: List<Any>, downloadItems: List<Any>)

    /**
     * position indexes the files section.
     */
    @OneExecution
    fun updateItem(position: Int, item: Any)

    @AddToEndSingle
    fun setLayoutType(layoutType: LayoutType)

    @AddToEndSingle
    fun setEmptyState(isEmpty: Boolean)

    @AddToEndSingle
    fun setToolbar(toolbarMenu: ToolbarMenu)

    @AddToEndSingle
    fun setSelectionState(edit: Boolean, more: Boolean)

    @AddToEndSingle
    fun setSelectionMode(notify: Boolean, isSelect: Boolean)

    @OneExecution
    fun showDownloadMenu(id: Long, state: DownloadState)

    /**
     * Opens the file at position of the files section.
     */
    @OneExecution
    fun notifyFileOpened(position: Int)

    @OneExecution
    fun showItemMenu(id: String, title: String, format: String, position: Int, mode: ItemMenuMode)

    /**
     * Asks before deleting the files (paths); after deleting, sends a result on requestKey.
     */
    @OneExecution
    fun showDeleteConfirmation(requestKey: String, files: List<String>)

    /**
     * Shares the files (paths), then sends a result on requestKey.
     */
    @OneExecution
    fun shareFiles(requestKey: String, files: List<String>)

    @AddToEndSingle
    fun setBottomBarVisible(isVisible: Boolean)

    @AddToEndSingle
    fun setProgressVisible(isVisible: Boolean)

    @AddToEndSingle
    fun updateProgress(progress: DataState.Progress)

    @OneExecution
    fun showRewardedAd(advertising: Advertising)
}
