/*
 * Builds the item menu for one path and reacts to the chosen entry. The title is the short form of
 * the path, and rename is the only item. Choosing index 0 forwards the path, position and request
 * key to the view so it can open the rename dialog.
 */
package net.galvivik.helper.files.dialogs.menu

import android.os.Bundle
import app.resources.ResourceProvider
import com.example.savefromNew.R
import fileutils.shortName
import moxy.MvpPresenter

/**
 * The item menu of a file row: rename.
 */
class FilesMenuPresenter(
    private val intentExtras: Bundle,
    private val resourceProvider: ResourceProvider,
) : MvpPresenter<FilesMenuView>() {

    /**
     * A missing path becomes an empty string.
     */
    private val path = intentExtras.getString("argument_path").orEmpty()

    override fun onFirstViewAttach() {
        viewState.showMenu(path.shortName(), listOf(resourceProvider.getString(R.string.files_menu_rename)))
    }

    fun onItemClick(index: Int) {
        // Only index 0 (rename) exists, so any other index is ignored.
        if (index == 0) {
            viewState.showRename(
                path = path,
                position = intentExtras.getInt("argument_position"),
                requestKey = intentExtras.getString("argument_request_key").orEmpty(),
            )
        }
    }
}
