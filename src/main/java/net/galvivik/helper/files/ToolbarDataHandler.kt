/*
 * Sends toolbar data from a fragment result to the view, tagged with the presenter's current tab.
 * A result without the data is ignored.
 */
package net.galvivik.helper.files

import android.os.Bundle
import toolbar.ToolbarData

internal class ToolbarDataHandler(
        private val presenter: FilesPresenter,
) : (Bundle) -> Unit {

    override fun invoke(result: Bundle) {
        val toolbarData = result.getParcelable<ToolbarData>("bundle_key_file_toolbar_data")

        if (toolbarData != null) {
            presenter.viewState.setToolbarData(toolbarData = toolbarData, tabIndex = presenter.currentTabIndex)
        }
    }

}
