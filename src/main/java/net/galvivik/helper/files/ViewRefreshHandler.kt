/*
 * Asks the files view to refresh on any result; the bundle is not used.
 */
package net.galvivik.helper.files

import android.os.Bundle

internal class ViewRefreshHandler(
        private val presenter: FilesPresenter,
) : (Bundle) -> Unit {

    override fun invoke(result: Bundle) {
        presenter.viewState.refreshViews()
    }

}
