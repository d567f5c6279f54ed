/*
 * Renames one file or folder in the same parent folder from user input. rename trims the name,
 * adds back the old extension for files, and then tries four checks in order: an empty name or one
 * with a slash, an existing target, a failed renameTo, or success. Only on success does it scan
 * both paths and send the result, so every error leaves the dialog open.
 */
package net.galvivik.helper.files.dialogs.rename

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Bundle
import app.resources.ResourceProvider
import app.storage.DownloadPathStore
import androidx.core.os.bundleOf
import com.example.savefromNew.R
import java.io.File
import moxy.MvpPresenter

/**
 * Renames one file on disk, keeping its extension; answers result_key_rename (the new name
 * without extension) and argument_position.
 */
class RenameFilePresenter(
    private val context: Context,
    private val resourceProvider: ResourceProvider,
    private val downloadPathStore: DownloadPathStore,
    private val intentExtras: Bundle,
) : MvpPresenter<RenameFileView>() {

    private val file = File(intentExtras.getString("argument_path").orEmpty())

    override fun onFirstViewAttach() {
        // The field starts with the name to edit. A folder shows its whole name, while "clip.mp4"
        // shows "clip".
        viewState.setName(if (file.isDirectory) file.name else file.nameWithoutExtension)
    }

    fun rename(input: String) {
        val newName = input.trim()
        // Folders never get an extension added, even when the name contains a dot.
        val extension = if (file.isDirectory) "" else file.extension
        // For example, " new " on "clip.mp4" becomes "new.mp4". A file without an extension
        // becomes just "new".
        val target = File(file.parentFile, if (extension.isEmpty()) newName else "$newName.$extension")
        when {
            // A slash would place the target in another folder, so it is rejected along with an
            // empty name.
            newName.isEmpty() || newName.contains('/') -> viewState.showError(resourceProvider.getString(R.string.files_name_empty))
            // Keeping the current name also ends here, since "clip" on "clip.mp4" targets the file
            // itself.
            target.exists() -> viewState.showError(resourceProvider.getString(R.string.files_name_exists))
            !file.renameTo(target) -> viewState.showError(resourceProvider.getString(R.string.files_operation_failed))
            else -> {
                // Both paths are scanned so the media index removes the old entry and adds the new
                // one.
                MediaScannerConnection.scanFile(context, arrayOf(file.path, target.path), null, null)
                viewState.finishWithResult(
                    requestKey = intentExtras.getString("argument_request_key").orEmpty(),
                    result = bundleOf(
                        "result_key_rename" to newName,
                        "argument_position" to intentExtras.getInt("argument_position"),
                    ),
                )
            }
        }
    }
}
