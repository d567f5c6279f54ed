/*
 * The all-files tab, built on BaseFilesFragment, adds a path line and a progress bar. While the
 * tab is resumed it takes over system Back and walks up the folder stack through the presenter.
 * The create-folder and move-to dialogs run as child fragments and answer under request keys.
 */
package net.galvivik.helper.files.children.allfiles

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import com.example.savefromNew.R
import de.PathItem
import files.selection.AllFilesView
import files.selection.BaseFilesFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.files.children.allfiles.createfolder.CreateNewFolderDialog
import net.galvivik.helper.files.children.allfiles.moveto.FileMoveToDialog
import org.koin.android.ext.android.get

/**
 * The all-files tab: the download folder and its sub-folders.
 */
class AllFilesFragment : BaseFilesFragment(), AllFilesView {

    private val presenter by moxyPresenter { get<AllFilesPresenter>() }
    private lateinit var pathView: TextView
    private lateinit var progress: ProgressBar

    /** System Back while this tab is shown: up one folder; at the root it goes on and the app closes. */
    private val back = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // navigateUp returns false when there is nothing above. The callback then disables
            // itself and re-dispatches Back, so the next callback or the activity handles it.
            if (!presenter.navigateUp(true)) {
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun getFilesPresenter(): BaseFilesPresenter<*> = presenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pathView = view.findViewById(R.id.files_path)
        progress = view.findViewById(R.id.files_progress)
        // Registered against the view lifecycle, so it is removed with the view; it starts
        // disabled.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, back)
    }

    override fun onResume() {
        super.onResume()
        // Enabled only while resumed, since only the page in front should catch Back. This also
        // re-enables the callback after it turned itself off at the root.
        back.isEnabled = true
    }

    override fun onPause() {
        // Disabled before super.onPause, so Back never reaches a tab that has left the front.
        back.isEnabled = false
        super.onPause()
    }

    override fun showCreateFolder(path: String, requestKey: String) {
        CreateNewFolderDialog.newInstance(path, requestKey).show(childFragmentManager, "files_create_folder")
    }

    override fun showMoveTo(paths: ArrayList<String>) {
        // The presenter builds the key from this prefix, and the dialog answers under it.
        val requestKey = presenter.getRequestKey("request_key_file_moved_")
        FileMoveToDialog.newInstance(paths, requestKey).show(childFragmentManager, "files_move_to")
    }

    override fun showProgress(show: Boolean) {
        progress.isVisible = show
    }

    override fun setPathStack(pathStack: List<PathItem>) {
        // Drops the first entry and shows the last segment of each remaining path. For example,
        // [/d, /d/a, /d/a/b] gives "a / b", and a stack of one gives an empty line.
        pathView.text = pathStack.drop(1).joinToString(" / ") { it.path.substringAfterLast('/') }
    }

    override fun setNavigateUpVisible(isVisible: Boolean) {
        pathView.isVisible = isVisible
    }
}
