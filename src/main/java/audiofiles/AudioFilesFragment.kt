/*
 * Shows audio files on top of BaseMediaFragment. It obtains AudioPresenter from Koin through moxy,
 * hands it to the base class as its media presenter and lists files with FilesAdapter. Messages
 * appear as toasts, while the premium, selection, conversion, advertising and progress hooks do
 * nothing here.
 */
package audiofiles

import ads.IronSourceAdvertising
import common.BaseMediaFragment
import app.work.DataState
import extensions.showToast
import filesadapter.FilesAdapter
import moxy.ktx.moxyPresenter
import net.galvivik.helper.files.children.audio.AudioPresenter
import net.galvivik.helper.files.common.BaseMediaPresenter
import org.koin.android.ext.android.get

internal class AudioFilesFragment : BaseMediaFragment() {
    /**
     * moxyPresenter ties the presenter to the moxy lifecycle, and Koin supplies the instance when
     * it is created.
     */
    private val presenter by moxyPresenter { get<AudioPresenter>() }

    override fun getMediaPresenter(): BaseMediaPresenter {
        return presenter
    }

    override fun createAdapter(callbacks: Callbacks) = FilesAdapter(callbacks)

    /**
     * This and the Unit overrides below leave those base-class hooks without effect on this
     * screen.
     */
    override fun openPremium(redirectFrom: String) = Unit
    override fun showMessage(messageRes: Int) {
        showToast(messageRes)
    }

    override fun setSelectionMode(value: Boolean) = Unit
    override fun showConvertDialog(convertData: DataState.ConvertData) = Unit
    override fun setupAdvertising(ironSourceAdvertising: IronSourceAdvertising) = Unit
    override fun startConversion(doInBackground: Boolean, showToast: Boolean) = Unit
    override fun showProgress(show: Boolean) = Unit
}
