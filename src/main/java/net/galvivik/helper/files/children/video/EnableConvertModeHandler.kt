/*
 * Handles a fragment result by putting the video presenter into EDIT selection with the file at
 * the bundled position selected, then refreshing items, toolbar and view.
 */
package net.galvivik.helper.files.children.video

import android.os.Bundle
import net.galvivik.helper.files.common.SelectionMode

class EnableConvertModeHandler(
    private val presenter: VideoPresenter
) : (Bundle) -> Unit {

    override fun invoke(result: Bundle) {
        // A missing key reads as 0, which selects the first file.
        val position = result.getInt("bundle_key_position")
        presenter.apply {
            selectionMode = SelectionMode.EDIT
            selectedIds.add(files[position].path)
            publishItems()
            updateToolbar()
            viewState.setSelectionMode(notify = true, isSelect = true)
            viewState.setBottomBarVisible(false)
        }
    }
}
