package net.galvivik.helper.files.dialogs

import android.widget.EditText
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.example.savefromNew.R

/**
 * A dialog with one text field whose OK button does not close it (the presenter closes it).
 */
fun DialogFragment.inputDialog(@StringRes title: Int, input: EditText, onOk: (String) -> Unit): AlertDialog {
    val dialog = AlertDialog.Builder(requireContext())
        .setTitle(title)
        .setView(input)
        .setPositiveButton(R.string.app_ok, null)
        .setNegativeButton(R.string.files_cancel, null)
        .create()
    dialog.setOnShowListener {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { onOk(input.text.toString()) }
    }
    return dialog
}
