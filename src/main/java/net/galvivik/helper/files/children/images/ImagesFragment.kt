/*
 * Hooks the images tab into the shared media fragment: it supplies the Koin-built ImagesPresenter
 * and a FilesAdapter. Messages are shown as toasts, and the remaining view commands do nothing.
 */
package net.galvivik.helper.files.children.images

import ads.IronSourceAdvertising
import app.work.DataState
import common.BaseMediaFragment
import extensions.showToast
import filesadapter.FilesAdapter
import moxy.ktx.moxyPresenter
import net.galvivik.helper.files.common.BaseMediaPresenter
import org.koin.android.ext.android.get

/**
 * The images tab.
 */
class ImagesFragment : BaseMediaFragment() {
    /**
     * The presenter is created through Koin and kept by Moxy across configuration changes.
     */
    private val presenter by moxyPresenter { get<ImagesPresenter>() }

    /**
     * The base fragment uses this presenter for loading and for handling clicks.
     */
    override fun getMediaPresenter(): BaseMediaPresenter {
        return presenter
    }

    override fun createAdapter(callbacks: Callbacks) = FilesAdapter(callbacks)

    /**
     * Premium, conversion, ads and progress are no-ops on the images screen.
     */
    override fun openPremium(redirectFrom: String) = Unit
    /**
     * Messages arrive as string resource ids and are shown as short toasts.
     */
    override fun showMessage(messageRes: Int) {
        showToast(messageRes)
    }

    override fun setSelectionMode(value: Boolean) = Unit
    override fun showConvertDialog(convertData: DataState.ConvertData) = Unit
    override fun setupAdvertising(ironSourceAdvertising: IronSourceAdvertising) = Unit
    override fun startConversion(doInBackground: Boolean, showToast: Boolean) = Unit
    override fun showProgress(show: Boolean) = Unit
}
