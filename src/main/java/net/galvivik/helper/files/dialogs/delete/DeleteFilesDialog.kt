/*
 * Asks for confirmation before deleting the given paths; on confirmation it deletes them from disk
 * and reports the paths that were actually removed. The paths and request key are read from the
 * arguments each time the dialog is built, so a recreated dialog still knows them. After deleting,
 * it tells the media scanner about the removed paths and refreshes SelectionSource before sending
 * the result.
 */
package net.galvivik.helper.files.dialogs.delete

import android.app.Dialog
import android.media.MediaScannerConnection
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.files.SelectionSource
import com.example.savefromNew.R
import fragments.sendResult
import java.io.File

/**
 * Asks before deleting; deletes the files from disk and answers "deleted_files" (the deleted
 * paths) on the given request key.
 */
class DeleteFilesDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val paths = args.getStringArrayList(ARGUMENT_PATHS).orEmpty()
        val requestKey = args.getString(ARGUMENT_REQUEST_KEY).orEmpty()
        // The title takes the number of paths, for example 3 files.
        return AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.files_delete_title, paths.size))
            .setPositiveButton(R.string.files_action_delete) { _, _ ->
                val deleted = paths.filter { File(it).deleteRecursively() }
                // Only the deleted paths are scanned, so the media index drops those entries. The
                // application context outlives this dialog.
                MediaScannerConnection.scanFile(requireContext().applicationContext, deleted.toTypedArray(), null, null)
                // Refreshed before the result is sent, so listeners that reload see the new
                // selection state.
                SelectionSource.refresh()
                sendResult(requestKey, Bundle().apply { putStringArrayList("deleted_files", ArrayList(deleted)) })
            }
            .setNegativeButton(R.string.files_cancel, null)
            .create()
    }

    /**
     * These keys must match between newInstance and onCreateDialog.
     */
    companion object {
        private const val ARGUMENT_PATHS = "argument_paths"
        private const val ARGUMENT_REQUEST_KEY = "argument_request_key"

        fun newInstance(requestKey: String, paths: List<String>) = DeleteFilesDialog().apply {
            arguments = bundleOf(ARGUMENT_REQUEST_KEY to requestKey).apply {
                putStringArrayList(ARGUMENT_PATHS, ArrayList(paths))
            }
        }
    }
}
