/*
 * Shows the item menu for one file, with a title and items supplied by FilesMenuPresenter. Koin
 * builds the presenter from the arguments that newInstance fills with path, position and request
 * key. Choosing rename opens RenameFileDialog with those same values, then closes this menu.
 */
package net.galvivik.helper.files.dialogs.menu

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.files.dialogs.rename.RenameFileDialog
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

class FilesMenuDialog : MvpAppCompatDialogFragment(), FilesMenuView {

    /**
     * Koin receives the arguments bundle, so the presenter reads the path, position and key
     * itself.
     */
    private val presenter by moxyPresenter { get<FilesMenuPresenter> { parametersOf(requireArguments()) } }
    private lateinit var adapter: ArrayAdapter<String>

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1)
        // The title is a blank placeholder so showMenu can set it later. The item listener
        // forwards the position, and the dialog then closes itself.
        return AlertDialog.Builder(requireContext())
            .setTitle(" ")
            .setAdapter(adapter) { _, which -> presenter.onItemClick(which) }
            .create()
    }

    override fun showMenu(title: String, items: List<String>) {
        dialog?.setTitle(title)
        adapter.clear()
        adapter.addAll(items)
    }

    override fun showRename(path: String, position: Int, requestKey: String) {
        // The rename dialog is shown on the parent's manager before this one is dismissed, so it
        // does not depend on this fragment staying alive.
        RenameFileDialog.newInstance(path, position, requestKey).show(parentFragmentManager, "files_rename")
        dismissAllowingStateLoss()
    }

    companion object {
        fun newInstance(path: String, position: Int, requestKey: String) = FilesMenuDialog().apply {
            arguments = bundleOf(
                "argument_path" to path,
                "argument_position" to position,
                "argument_request_key" to requestKey,
            )
        }
    }
}
