/*
 * Switches the files view back to tab 0 on any result, ignoring the bundle.
 */
package net.galvivik.helper.files

import android.os.Bundle

internal class ResetTabHandler(
        private val presenter: FilesPresenter,
) : (Bundle) -> Unit {

    override fun invoke(result: Bundle) {
        presenter.viewState.setTabIndex(tabIndex = 0)
    }

}
