/*
 * Shows a folder picker whose title, folder list and up button are filled by FileMoveToPresenter.
 * Taps on a folder, on move and on up go to the presenter, while cancel just closes the dialog.
 * newInstance stores the paths to move and the request key, and Koin passes that arguments bundle
 * to the presenter. When the move is done, finishWithResult hands the bundle on and closes the
 * dialog.
 */
package net.galvivik.helper.files.children.allfiles.moveto

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.example.savefromNew.R
import fragments.sendResult
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

class FileMoveToDialog : MvpAppCompatDialogFragment(), FileMoveToView {

    private val presenter by moxyPresenter { get<FileMoveToPresenter> { parametersOf(requireArguments()) } }
    private lateinit var adapter: ArrayAdapter<String>

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1)
        // A blank title placeholder keeps the title area in the layout, so showFolder can change
        // its text later.
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(" ")
            .setAdapter(adapter, null)
            .setPositiveButton(R.string.files_move_here, null)
            .setNeutralButton(R.string.files_move_up, null)
            .setNegativeButton(R.string.files_cancel, null)
            .create()
        // The listeners are set once the dialog is showing and replace the default button
        // handlers, so tapping a folder, move or up leaves the dialog open while the user browses.
        dialog.setOnShowListener {
            dialog.listView.setOnItemClickListener { _, _, position, _ -> presenter.onFolderClick(position) }
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { presenter.onMoveClick() }
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener { presenter.onUpClick() }
        }
        return dialog
    }

    /**
     * The dialog or its neutral button may not exist yet, hence the null-safe calls. The adapter,
     * though, must already have been created by onCreateDialog.
     */
    override fun showFolder(title: String, folders: List<String>, canGoUp: Boolean) {
        (dialog as? AlertDialog)?.run {
            setTitle(title)
            getButton(AlertDialog.BUTTON_NEUTRAL)?.isEnabled = canGoUp
        }
        // The rows are replaced in the same order as the presenter's folders list, so a clicked
        // position maps straight back to an entry there.
        adapter.clear()
        adapter.addAll(folders)
    }

    override fun finishWithResult(requestKey: String, result: Bundle) {
        sendResult(requestKey, result)
        dismissAllowingStateLoss()
    }

    companion object {
        fun newInstance(paths: ArrayList<String>, requestKey: String) = FileMoveToDialog().apply {
            arguments = bundleOf("argument_request_key" to requestKey).apply {
                putStringArrayList("argument_paths", paths)
            }
        }
    }
}
