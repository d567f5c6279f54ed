/*
 * Checks a typed name and creates one folder, sending the first failed check to the view as an
 * error.
 */
package net.galvivik.helper.files.children.allfiles.createfolder

import android.os.Bundle
import app.resources.ResourceProvider
import androidx.core.os.bundleOf
import com.example.savefromNew.R
import java.io.File
import moxy.MvpPresenter

/**
 * Makes a folder inside argument_path; answers result_key_path (the new folder's path).
 */
class CreateNewFolderPresenter(
    private val intentExtras: Bundle,
    private val resourceProvider: ResourceProvider,
) : MvpPresenter<CreateNewFolderView>() {

    fun createFolder(input: String) {
        // Outer spaces are cut, so " a " makes folder a, and an all-space name counts as empty.
        val name = input.trim()
        val folder = File(intentExtras.getString("argument_path").orEmpty(), name)
        when {
            // Checks stop at the first hit. A blank name or one containing '/' fails first, then
            // an existing file or folder of that name. Last comes mkdir itself, which creates no
            // missing parents.
            name.isEmpty() || name.contains('/') -> viewState.showError(resourceProvider.getString(R.string.files_name_empty))
            folder.exists() -> viewState.showError(resourceProvider.getString(R.string.files_name_exists))
            !folder.mkdir() -> viewState.showError(resourceProvider.getString(R.string.files_operation_failed))
            else -> viewState.finishWithResult(
                requestKey = intentExtras.getString("argument_request_key").orEmpty(),
                result = bundleOf("result_key_path" to folder.path),
            )
        }
    }
}
