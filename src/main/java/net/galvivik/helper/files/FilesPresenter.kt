/*
 * Moxy presenter for the tabbed files screen. On first attach it selects the starting tab and
 * collects two flows. The layout/sort flow updates the toolbar icons, and the download-status flow
 * controls the banner. It may also send a file path to the all-files search once, then registers
 * five fragment-result handlers. The handlers and handleToolbarItem share this presenter's mutable
 * state: layoutType, currentTabIndex, isStatusActive and isBannerVisible. Toolbar actions either
 * go to the current tab's fragment through a request key or are handled here.
 */
package net.galvivik.helper.files

import app.resources.ResourceProvider
import android.content.Context
import android.os.Bundle
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import com.example.savefromNew.R
import status.DownloadStatus
import status.FileSelection
import sources.ItemsSource
import app.files.FileRepository
import layout.LayoutType
import filesview.FilesView
import results.handleFragmentResults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.MvpPresenter
import moxy.presenterScope
import sorting.SortType

class FilesPresenter(
        private val context: Context,
        private val fileRepository: FileRepository,
        private val itemsSource: ItemsSource,
        private val analyticsLogger: ResourceProvider,
        private val downloadStatusSource: FileSelection,
        intentExtras: Bundle,
) : MvpPresenter<FilesView>() {

    /**
     * Overwritten by each emission from itemsSource and flipped by the display-type action;
     * whichever happens last wins.
     */
    private var layoutType: LayoutType = LayoutType.LINEAR
    /**
     * Defaults to 0 when the extra is missing.
     */
    private val initialTabIndex = intentExtras.getInt("argument_tab_index", 0)
    /**
     * handleToolbarItem and ToolbarDataHandler read this value to choose the target tab.
     */
    internal var currentTabIndex: Int = initialTabIndex
    /**
     * orEmpty turns a missing extra into a value that the isNotEmpty check below skips.
     */
    private var showFilePath = intentExtras.getString("argument_show_file_path").orEmpty()

    /**
     * The banner is shown only when isStatusActive is false and isBannerVisible is true. Until a
     * status arrives, only isBannerVisible matters.
     */
    internal var isStatusActive = false
    internal var isBannerVisible = true

    override fun onFirstViewAttach() {
        // Uses initialTabIndex, not currentTabIndex.
        viewState.setTabIndex(tabIndex = initialTabIndex)

        itemsSource
                .items()
                .onEach {
                    // Each emission is a pair: first is the layout type and second is the sort
                    // type.
                    layoutType = it.first

                    // This when is used as a value and has no else branch, so adding a SortType
                    // constant will not compile until it is mapped here.
                    val sortIcon = when (it.second) {
                        SortType.NAME_ASC -> R.drawable.ic_sort_name_asc
                        SortType.DATE_ASC -> R.drawable.ic_sort_date_asc
                        SortType.SIZE_ASC -> R.drawable.ic_sort_size_asc
                        SortType.NAME_DESC -> R.drawable.ic_sort_name_desc
                        SortType.DATE_DESC -> R.drawable.ic_sort_date_desc
                        SortType.SIZE_DESC -> R.drawable.ic_sort_size_desc
                    }

                    viewState.setSortIcon(icon = AppCompatResources.getDrawable(context, sortIcon))

                    // LINEAR gets the grid icon and every other layout gets the list icon.
                    // handleToolbarItem uses the same mapping, so keep the two in step.
                    val layoutIcon = when (layoutType) {
                        LayoutType.LINEAR -> R.drawable.ic_files_action_grid
                        else -> R.drawable.ic_files_action_list
                    }

                    viewState.setLayoutIcon(icon = AppCompatResources.getDrawable(context, layoutIcon))
                }
                .launchIn(presenterScope)

        downloadStatusSource
                .status
                .onEach {
                    // The banner stays hidden while a download is active. BannerVisibilityHandler
                    // reads this flag too.
                    // It also stays hidden while the last banner-visibility result hid it.
                    isStatusActive = it == DownloadStatus.ACTIVE

                    // For example, ACTIVE hides the banner whatever the flag says; a status that
                    // is not active with isBannerVisible false also hides it.
                    viewState.setBannerVisible(isVisible = !isStatusActive && isBannerVisible)
                }
                .launchIn(presenterScope)

        if (showFilePath.isNotEmpty()) {
            viewState.setFragmentResult(
                    requestKey = "request_key_show_file_all_files",
                    result = bundleOf("result_key_search_show_file" to showFilePath),
            )
            viewState.applySearchFilter()

            // Cleared after sending, so this presenter does not send the same path again.
            showFilePath = ""
        }

        // Each handler holds this presenter and reads or changes its viewState and shared fields
        // when its request key's result arrives.
        handleFragmentResults {
            setResultListener(
                    requestKey = "request_key_files_update_badges",
                    resultListener = BadgeStateHandler(presenter = this@FilesPresenter),
            )
            setResultListener(
                    requestKey = "request_key_files_open_all_files",
                    resultListener = ResetTabHandler(presenter = this@FilesPresenter),
            )
            setResultListener(
                    requestKey = "request_key_files_bottom_navigation_changed",
                    resultListener = ViewRefreshHandler(presenter = this@FilesPresenter),
            )
            setResultListener(
                    requestKey = "request_key_files_banner_visibility",
                    resultListener = BannerVisibilityHandler(presenter = this@FilesPresenter),
            )
            setResultListener(
                    requestKey = "request_key_files_change_toolbar",
                    resultListener = ToolbarDataHandler(presenter = this@FilesPresenter),
            )

            registrar = FragmentResultBinder(viewState)
        }
    }

    /**
     * Routes a toolbar menu id. Selection actions go to the current tab; the display-type action
     * is handled here; other ids open requests or dialogs; unknown ids do nothing.
     */
    fun handleToolbarItem(id: Int) {
        when (id) {
            R.id.action_select_all, R.id.action_unselect_all, R.id.action_share, R.id.action_delete -> {
                // Selection actions are forwarded to the fragment of the current tab
                val requestKey = when (currentTabIndex) {
                    0 -> "request_key_handle_click_toolbar_menu_all_files"
                    1 -> "request_key_video_click_tool_bar_menu"
                    2 -> "request_key_audio_click_tool_bar_menu"
                    3 -> "request_key_images_click_tool_bar_menu"
                    4 -> "request_key_handle_click_toolbar_menu_documents"
                    5 -> "request_key_handle_click_toolbar_menu_downloads"
                    else -> ""
                }
                val result = bundleOf("bundle_key_item_id" to id)

                if (requestKey.isNotEmpty()) {
                    viewState.setFragmentResult(requestKey = requestKey, result = result)
                }
            }
            R.id.action_display_type -> {
                // LINEAR becomes GRID, and any other type becomes LINEAR.
                layoutType = if (layoutType == LayoutType.LINEAR) LayoutType.GRID else LayoutType.LINEAR

                // The save runs upstream on Dispatchers.Default within presenterScope and is not
                // awaited, so the icon below changes at once.
                fileRepository
                        .saveLayoutType(layoutType)
                        .flowOn(Dispatchers.Default)
                        .launchIn(presenterScope)

                val icon = when (layoutType) {
                    LayoutType.LINEAR -> R.drawable.ic_files_action_grid
                    else -> R.drawable.ic_files_action_list
                }
                viewState.setLayoutIcon(icon = AppCompatResources.getDrawable(context, icon))

                // Logs the name of the new layout.
                analyticsLogger.log("layout_type", layoutType.name, "files_layout")
            }
            R.id.action_new_folder -> {
                // New-folder and move-to always use the all-files request keys, whatever tab is
                // current.
                viewState.showRequest(request = "request_key_create_folder_all_files")
            }
            R.id.action_move_to -> {
                viewState.showRequest(request = "request_key_file_move_to_all_files")
            }
            R.id.action_sort -> {
                viewState.showSortDialog()
            }
        }
    }
}
