/*
 * Shows a file list in a FilesAdapter and turns row taps into presenter calls or fragment results.
 * A tap selects in select mode, opens folders through the presenter and otherwise opens the file
 * through a chooser. A long tap and the row menu use request keys built by the presenter. The
 * toolbar model is cached and sent to the files screen only while resumed. The adapter is created
 * with the fragment, and layout changes only replace the layout manager.
 */
package files.selection

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.savefromNew.R
import fileitems.FileItem
import fragments.sendResult
import fragments.shareFilesIntent
import fragments.setResultListeners
import fragments.viewFileIntent
import java.io.File
import moxy.MvpAppCompatFragment
import net.galvivik.helper.files.children.allfiles.BaseFilesPresenter
import net.galvivik.helper.files.dialogs.delete.DeleteFilesDialog
import net.galvivik.helper.files.dialogs.menu.FilesMenuDialog
import toolbar.ToolbarData
import toolbar.ToolbarModel

/**
 * A file list tab: rows, select mode, share, delete, item menu; its toolbar goes to the files
 * screen while this tab is shown.
 */
abstract class BaseFilesFragment : MvpAppCompatFragment(R.layout.fragment_files_list), FilesView {

    /**
     * Read on every tap, long tap and menu tap.
     */
    abstract fun getFilesPresenter(): BaseFilesPresenter<*>

    /**
     * Assigned in onViewCreated; any layout or list call before that throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var list: RecyclerView
    private var toolbar: ToolbarModel? = null
    /**
     * Created with the fragment rather than the view, so the same adapter is attached again when
     * the view is rebuilt.
     */
    private val adapter = FilesAdapter(::onItemClick, ::onItemLongClick, ::onItemMenuClick)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        list = view.findViewById(R.id.files_list)
        // Each new view starts linear, whatever layout was shown before.
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        toolbar?.let(::sendToolbar)
    }

    private fun onItemClick(position: Int, item: FileItem) {
        val presenter = getFilesPresenter()
        // Select mode is checked first, so tapping a folder while selecting selects it instead of
        // opening it.
        when {
            presenter.selectMode -> presenter.selectAt(position)
            // Calls the presenter's String extension onItemClick on the folder path.
            File(item.path).isDirectory -> with(presenter) { item.path.onItemClick() }
            else -> openFile(item.path)
        }
    }

    private fun onItemLongClick(position: Int) {
        // The long tap asks to enable select mode at the tapped position, using the presenter's
        // key.
        val requestKey = getFilesPresenter().getRequestKey(BaseFilesPresenter.REQUEST_KEY_ENABLE_SELECT_MODE)
        sendResult(requestKey, bundleOf("bundle_key_position" to position))
    }

    private fun onItemMenuClick(position: Int, item: FileItem) {
        // The menu dialog answers on this presenter's file-renamed key.
        val requestKey = getFilesPresenter().getRequestKey(BaseFilesPresenter.REQUEST_KEY_FILE_RENAMED)
        FilesMenuDialog.newInstance(item.path, position, requestKey).show(childFragmentManager, "files_menu")
    }

    private fun openFile(path: String) {
        val intent = requireContext().viewFileIntent(path)
        // runCatching drops any failure, including no app to open the file, and shows no message.
        runCatching { startActivity(Intent.createChooser(intent, getString(R.string.files_open))) }
    }

    private fun sendToolbar(toolbar: ToolbarModel) {
        val data = ToolbarData(toolbar.drawableRes, toolbar.title, toolbar.menuItemDataList, toolbar.color)
        sendResult("request_key_files_change_toolbar", bundleOf("bundle_key_file_toolbar_data" to data))
    }

    override fun showLinearLayout() {
        list.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun showGridLayout() {
        // Three columns with no span lookup, so every item takes one cell.
        list.layoutManager = GridLayoutManager(requireContext(), 3)
    }

    override fun showFiles(position: Int, items: List<Any>, selectMode: Boolean) {
        adapter.setItems(items)
        // A negative position keeps the current scroll.
        if (position >= 0) list.scrollToPosition(position)
    }

    override fun updateItems(position: Int, items: List<Any>, selectMode: Boolean) {
        // Replaces the whole list in the adapter.
        adapter.setItems(items)
    }

    override fun updateItem(position: Int, item: Any, selectMode: Boolean) {
        adapter.setItem(position, item)
    }

    override fun setToolbar(toolbar: ToolbarModel) {
        this.toolbar = toolbar
        // Sent now only while resumed; otherwise onResume sends the cached model.
        if (isResumed) sendToolbar(toolbar)
    }

    override fun shareFiles(requestKey: String, paths: List<String>) {
        val intent = requireContext().shareFilesIntent(paths)
        runCatching { startActivity(Intent.createChooser(intent, getString(R.string.files_action_share))) }
        // The result on requestKey is sent whether or not the chooser started.
        sendResult(requestKey, Bundle())
    }

    override fun showDeleteDialog(requestKey: String, paths: List<String>) {
        DeleteFilesDialog.newInstance(requestKey, paths).show(childFragmentManager, "files_delete")
    }

    /**
     * Registers one listener for all the given keys through setResultListeners.
     */
    override fun setFragmentResultListener(requestKeys: Set<String>, listener: (String, Bundle) -> Unit) {
        setResultListeners(requestKeys, listener)
    }
}
