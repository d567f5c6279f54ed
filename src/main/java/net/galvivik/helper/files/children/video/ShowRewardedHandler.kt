package net.galvivik.helper.files.children.video

import android.os.Bundle

class ShowRewardedHandler(
    private val presenter: VideoPresenter
) : (Bundle) -> Unit {

    /**
     * The result bundle is ignored; the ad uses presenter.advertising.
     */
    override fun invoke(result: Bundle) {
        presenter.viewState.showRewardedAd(presenter.advertising)
    }
}
