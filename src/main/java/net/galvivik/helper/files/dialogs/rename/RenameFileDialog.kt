/*
 * Asks for a new name in a single-line field and leaves every decision to RenameFilePresenter. The
 * OK button calls presenter.rename and does not close the dialog, so errors appear on the field.
 * The dialog closes only when finishWithResult sends the result.
 */
package net.galvivik.helper.files.dialogs.rename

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

class RenameFileDialog : MvpAppCompatDialogFragment(), RenameFileView {

    private val presenter by moxyPresenter { get<RenameFilePresenter> { parametersOf(requireArguments()) } }
    private lateinit var input: EditText

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Single-line input keeps line breaks out of the name.
        input = EditText(requireContext()).apply { setSingleLine() }
        return inputDialog(R.string.files_rename_title, input, presenter::rename)
    }

    override fun setName(name: String) {
        // Only an empty field is filled, so replaying setName on reattach does not wipe text the
        // user typed.
        if (input.text.isEmpty()) input.setText(name)
    }

    override fun showError(message: String) {
        // The presenter's message appears as the field's error, and the dialog stays open.
        input.error = message
    }

    override fun finishWithResult(requestKey: String, result: Bundle) {
        sendResult(requestKey, result)
        dismissAllowingStateLoss()
    }

    companion object {
        fun newInstance(path: String, position: Int, requestKey: String) = RenameFileDialog().apply {
            arguments = bundleOf(
                "argument_path" to path,
                "argument_position" to position,
                "argument_request_key" to requestKey,
            )
        }
    }
}
