/*
 * Result listener that leaves select mode whenever any bundle arrives, ignoring its contents.
 */
package net.galvivik.helper.files.children.allfiles

import android.os.Bundle

class DisableSelectModeListener(
    private val presenter: BaseFilesPresenter<*>
) : Function1<Bundle, Unit> {

    override fun invoke(bundle: Bundle) {
        presenter.disableSelectMode()
    }
}
