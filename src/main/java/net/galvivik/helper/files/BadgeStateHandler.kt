/*
 * Reads the video, audio and image badge states from a fragment result Bundle and sends all three
 * to the files view in one call.
 */
package net.galvivik.helper.files

import android.os.Bundle
import badges.BadgeState

internal class BadgeStateHandler(
        private val presenter: FilesPresenter,
) : (Bundle) -> Unit {

    override fun invoke(result: Bundle) {
        // A missing key falls back to BadgeState.Empty. So a result that carries only the video
        // badge sets the audio and image badges to Empty.
        val videoBadgeState = result.getParcelable<BadgeState>("bundle_key_badge_state_video") ?: BadgeState.Empty
        val audioBadgeState = result.getParcelable<BadgeState>("bundle_key_badge_state_audio") ?: BadgeState.Empty
        val imageBadgeState = result.getParcelable<BadgeState>("bundle_key_badge_state_image") ?: BadgeState.Empty

        presenter.viewState.setBadgeStates(
                videoBadgeState = videoBadgeState,
                audioBadgeState = audioBadgeState,
                imageBadgeState = imageBadgeState,
        )
    }

}
