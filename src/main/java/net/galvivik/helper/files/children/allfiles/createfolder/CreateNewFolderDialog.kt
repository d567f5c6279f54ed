/*
 * Asks for a folder name in a single-line field inside a dialog built by inputDialog, and hands
 * the text to CreateNewFolderPresenter. The presenter answers with an error shown on the field or
 * with a result that is sent and closes the dialog.
 */
package net.galvivik.helper.files.children.allfiles.createfolder

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.core.os.bundleOf
import com.example.savefromNew.R
import fragments.sendResult
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.files.dialogs.inputDialog
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

class CreateNewFolderDialog : MvpAppCompatDialogFragment(), CreateNewFolderView {

    /**
     * requireArguments throws unless the dialog was made with newInstance, which sets the path and
     * request key.
     */
    private val presenter by moxyPresenter { get<CreateNewFolderPresenter> { parametersOf(requireArguments()) } }
    private lateinit var input: EditText

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        input = EditText(requireContext()).apply { setSingleLine() }
        return inputDialog(R.string.files_create_folder_title, input, presenter::createFolder)
    }

    override fun showError(message: String) {
        input.error = message
    }

    override fun finishWithResult(requestKey: String, result: Bundle) {
        sendResult(requestKey, result)
        // dismissAllowingStateLoss lets the dialog close even after its state has been saved.
        dismissAllowingStateLoss()
    }

    companion object {
        fun newInstance(path: String, requestKey: String) = CreateNewFolderDialog().apply {
            arguments = bundleOf("argument_path" to path, "argument_request_key" to requestKey)
        }
    }
}
