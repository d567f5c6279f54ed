/*
 * Result listener that enters select mode and ticks the file at the bundle's position; while
 * already selecting, it does nothing.
 */
package net.galvivik.helper.files.children.allfiles

import android.os.Bundle

class EnableSelectModeListener(
    private val presenter: BaseFilesPresenter<*>
) : Function1<Bundle, Unit> {

    override fun invoke(bundle: Bundle) {
        val position = bundle.getInt("bundle_key_position")
        if (presenter.selectMode) return
        presenter.selectMode = true

        presenter.selectAt(position = position)

        presenter.analytics.logEvent("files_select", emptyMap())
    }
}
