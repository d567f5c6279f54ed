/*
 * Stores the banner flag from a fragment result on the presenter and applies it only while no
 * download is active.
 */
package net.galvivik.helper.files

import android.os.Bundle

internal class BannerVisibilityHandler(
        private val presenter: FilesPresenter,
) : (Bundle) -> Unit {

    override fun invoke(result: Bundle) {
        // A result without the key reads as false.
        val isVisible = result.getBoolean("bundle_key_banner_is_visible")
        // The flag is stored even while the banner is hidden, so the status collector can apply it
        // later.
        presenter.isBannerVisible = isVisible

        if (!presenter.isStatusActive) {
            presenter.viewState.setBannerVisible(isVisible = isVisible)
        }
    }

}
