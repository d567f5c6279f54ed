/*
 * Inflates the media layout, takes its adapter from the subclass and puts it in a RecyclerView
 * with either a linear or a three-column grid layout manager. Row clicks go back to the presenter
 * through one callbacks object. The interface methods it overrides push headers, items and the
 * empty state into the adapter and views, and several of them only forward to the abstract hooks.
 * The toolbar menu is cached and sent to the files screen as a fragment result, either at once
 * when resumed or on the next onResume. View references are cleared in onDestroyView, so later
 * view calls do nothing.
 */
package common

import ads.Advertising
import ads.IronSourceAdvertising
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.work.DataState
import com.example.savefromNew.R
import files.adapter.HeaderItem
import filesadapter.FilesAdapter
import fragments.FragmentResultApi
import fragments.sendResult
import fragments.shareFilesIntent
import fragments.setResultListeners
import fragments.viewFileIntent
import layout.LayoutType
import moxy.MvpAppCompatFragment
import net.galvivik.helper.common.service.downloads.DownloadState
import net.galvivik.helper.files.common.BaseMediaPresenter
import net.galvivik.helper.files.common.ItemMenuMode
import net.galvivik.helper.files.dialogs.delete.DeleteFilesDialog
import net.galvivik.helper.files.downloads.menu.DownloadsMenuDialog
import se.ToolbarMenu
import toolbar.ToolbarData

/**
 * A media tab (video, audio, images): the downloads and files of its type in one list. Subclasses
 * give the presenter, the adapter and the tab's own reactions (the hooks below).
 */
abstract class BaseMediaFragment : MvpAppCompatFragment(R.layout.fragment_media), FragmentResultApi {

    /**
     * What the adapter reports: a row click with its payload ("click_action", "item_position").
     */
    interface Callbacks {
        /**
         * The payload carries the click action and the row position, and item is the row's data.
         * The fragment's implementation passes both unchanged to the presenter.
         */
        fun onItemClick(payload: Bundle, item: Any)
    }

    /**
     * Read again on each click and in notifyFileOpened, where its files list is indexed by the
     * position it is given.
     */
    abstract fun getMediaPresenter(): BaseMediaPresenter

    /**
     * Called once per onViewCreated with the fragment's single callbacks object, and the result is
     * held until onDestroyView.
     */
    abstract fun createAdapter(callbacks: Callbacks): FilesAdapter

    abstract fun openPremium(redirectFrom: String)

    abstract fun showMessage(messageRes: Int)

    /**
     * Convert mode (video) on or off.
     */
    abstract fun setSelectionMode(value: Boolean)

    /**
     * Receives the ConvertData of each Progress passed to updateProgress.
     */
    abstract fun showConvertDialog(convertData: DataState.ConvertData)

    /**
     * Called with the ads to show a rewarded video.
     */
    abstract fun setupAdvertising(ironSourceAdvertising: IronSourceAdvertising)

    abstract fun startConversion(doInBackground: Boolean, showToast: Boolean)

    /**
     * Driven only by setProgressVisible.
     */
    abstract fun showProgress(show: Boolean)

    /**
     * These view-bound fields are nullable so that calls arriving after onDestroyView fall through
     * their safe calls instead of touching a dead view.
     */
    private var adapter: FilesAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var emptyView: TextView? = null
    /**
     * Not reset in onDestroyView, so a rebuilt list gets the last type given to setLayoutType. It
     * starts as linear.
     */
    private var layoutType = LayoutType.LINEAR
    /**
     * The last menu from setToolbar, sent again on every onResume.
     */
    private var toolbarMenu: ToolbarMenu? = null

    /**
     * One instance for the fragment's lifetime; it looks up the presenter at click time rather
     * than holding it.
     */
    private val callbacks = object : Callbacks {
        override fun onItemClick(payload: Bundle, item: Any) {
            getMediaPresenter().handleItemPayload(payload, item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter field is assigned before applyLayoutManager because the grid span lookup
        // reads that field to find headers.
        val filesAdapter = createAdapter(callbacks)
        adapter = filesAdapter
        emptyView = view.findViewById(R.id.tvMediaEmpty)
        // If the layout has no rvMediaFiles, the list stays null and no adapter or layout manager
        // is installed.
        recyclerView = view.findViewById<RecyclerView>(R.id.rvMediaFiles)?.also {
            it.adapter = filesAdapter
            applyLayoutManager(it)
        }
    }

    /**
     * References are dropped before super so the old views and adapter are not kept while the
     * fragment outlives its view.
     */
    override fun onDestroyView() {
        recyclerView = null
        emptyView = null
        adapter = null
        super.onDestroyView()
    }

    /**
     * Resends the cached toolbar, so the tab that becomes visible claims the files screen's
     * toolbar.
     */
    override fun onResume() {
        super.onResume()
        toolbarMenu?.let(::sendToolbar)
    }

    private fun applyLayoutManager(list: RecyclerView) {
        // In the grid, headers span all 3 columns and other cells take 1. With a header at
        // position 0 followed by six files, the header fills the first row and the files fill two
        // rows of three.
        list.layoutManager = if (layoutType == LayoutType.LINEAR) {
            LinearLayoutManager(requireContext())
        } else {
            GridLayoutManager(requireContext(), GRID_SPAN_COUNT).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // If the adapter has been cleared, every position gets span 1.
                    override fun getSpanSize(position: Int): Int =
                        if (adapter?.isHeader(position) == true) GRID_SPAN_COUNT else 1
                }
            }
        }
    }

    /**
     * The toolbar goes to the files screen only while this tab is the one shown.
     */
    private fun sendToolbar(menu: ToolbarMenu) {
        // Copies icon, title and menu into the parcel sent with the result.
        val data = ToolbarData(menu.icon, menu.title, menu.menu)
        sendResult("request_key_files_change_toolbar", bundleOf("bundle_key_file_toolbar_data" to data))
    }

    /**
     * For example, AUDIO gives "audio", so the select action sends
     * request_key_audio_enable_select_mode.
     */
    private fun requestKeyPrefix(mode: ItemMenuMode) = when (mode) {
        ItemMenuMode.VIDEO -> "video"
        ItemMenuMode.AUDIO -> "audio"
        ItemMenuMode.IMAGES -> "images"
    }

    override fun setTitle(titleRes: Int) {
        emptyView?.setText(titleRes)
    }

    override fun setHeaders(downloadHeaders: List<HeaderItem>, fileHeaders: List<HeaderItem>) {
        adapter?.setHeaders(downloadHeaders, fileHeaders)
    }

    override fun showItems(fileItems: List<Any>, downloadItems: List<Any>) {
        adapter?.setItems(fileItems, downloadItems)
    }

    override fun updateItem(position: Int, item: Any) {
        adapter?.updateFile(position, item)
    }

    override fun setLayoutType(layoutType: LayoutType) {
        // An equal type returns early so the layout manager is not rebuilt without need.
        if (this.layoutType == layoutType) return
        this.layoutType = layoutType
        recyclerView?.let(::applyLayoutManager)
    }

    override fun setEmptyState(isEmpty: Boolean) {
        emptyView?.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    override fun setToolbar(toolbarMenu: ToolbarMenu) {
        this.toolbarMenu = toolbarMenu
        // A tab that is not resumed only caches the menu, so it cannot overwrite the toolbar of
        // the tab being shown; onResume sends it later.
        if (isResumed) sendToolbar(toolbarMenu)
    }

    override fun setSelectionState(edit: Boolean, more: Boolean) {
        // Only edit set to false acts, by turning the subclass's selection mode off; more is not
        // read.
        if (!edit) setSelectionMode(false)
    }

    /**
     * Only isSelect reaches the abstract hook.
     */
    override fun setSelectionMode(notify: Boolean, isSelect: Boolean) {
        setSelectionMode(isSelect)
    }

    override fun showDownloadMenu(id: Long, state: DownloadState) {
        DownloadsMenuDialog.newInstance(id, state).show(childFragmentManager, "downloads_menu")
    }

    override fun notifyFileOpened(position: Int) {
        // A position outside the presenter's file list returns without opening anything.
        val file = getMediaPresenter().files.getOrNull(position) ?: return
        // With no app that can view the file, a message is shown instead of the exception
        // escaping.
        try {
            startActivity(requireContext().viewFileIntent(file.path))
        } catch (e: ActivityNotFoundException) {
            showMessage(R.string.media_no_app)
        }
    }

    override fun showItemMenu(id: String, title: String, format: String, position: Int, mode: ItemMenuMode) {
        val prefix = requestKeyPrefix(mode)
        // Actions are kept as string ids so that the tapped index maps back to its action. Video
        // rows get a fourth action, convert to MP3.
        val actions = mutableListOf(
            R.string.media_menu_select,
            R.string.media_menu_share,
            R.string.media_menu_delete
        )
        if (mode == ItemMenuMode.VIDEO) actions.add(R.string.media_convert_to_mp3)
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setItems(actions.map { getString(it) }.toTypedArray()) { _, which ->
                when (actions[which]) {
                    // Select uses the tab's own prefix, while convert at the end always uses the
                    // video key.
                    R.string.media_menu_select -> sendResult(
                        "request_key_${prefix}_enable_select_mode",
                        bundleOf("bundle_key_position" to position)
                    )
                    // Share and delete both use the disable-select-mode key as their result key.
                    R.string.media_menu_share ->
                        shareFiles("request_key_${prefix}_disable_select_mode", listOf(id))
                    R.string.media_menu_delete ->
                        showDeleteConfirmation("request_key_${prefix}_disable_select_mode", listOf(id))
                    R.string.media_convert_to_mp3 -> sendResult(
                        "request_key_video_enable_convert_mode",
                        bundleOf("bundle_key_position" to position)
                    )
                }
            }
            .show()
    }

    override fun showDeleteConfirmation(requestKey: String, files: List<String>) {
        DeleteFilesDialog.newInstance(requestKey, files).show(childFragmentManager, "media_delete")
    }

    override fun shareFiles(requestKey: String, files: List<String>) {
        // Any ActivityNotFoundException is turned into a message, and the result on requestKey is
        // sent afterwards whether or not the chooser opened.
        try {
            startActivity(Intent.createChooser(requireContext().shareFilesIntent(files), getString(R.string.media_share_title)))
        } catch (e: ActivityNotFoundException) {
            showMessage(R.string.media_no_app)
        }
        sendResult(requestKey, Bundle())
    }

    /**
     * The bar under the toolbar is the files screen's tab strip (the app has no bottom navigation).
     */
    override fun setBottomBarVisible(isVisible: Boolean) {
        // Finds the tab strip in the parent's view. Without a parent or a parent view, nothing
        // changes.
        parentFragment?.view?.findViewById<View>(R.id.files_tabs)?.visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setProgressVisible(isVisible: Boolean) {
        showProgress(isVisible)
    }

    override fun updateProgress(progress: DataState.Progress) {
        showConvertDialog(progress.data)
    }

    override fun showRewardedAd(advertising: Advertising) {
        setupAdvertising(advertising)
    }

    override fun setFragmentResultListener(requestKeys: Set<String>, listener: (String, Bundle) -> Unit) {
        setResultListeners(requestKeys, listener)
    }

    private companion object {
        /**
         * The number of grid columns, which is also the span a header takes.
         */
        const val GRID_SPAN_COUNT = 3
    }
}
