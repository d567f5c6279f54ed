/*
 * Hooks the video tab into the shared media fragment, adding a convert button and a progress
 * panel. The convert button appears only in selection mode. Pressing it sends a request to show a
 * rewarded video and may show a toast. Progress text and bar are updated from ConvertData, and the
 * panel is shown or hidden on request. Every view lookup is null-safe, so a missing view or widget
 * makes these calls do nothing.
 */
package net.galvivik.helper.files.children.video

import ads.IronSourceAdvertising
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.work.DataState
import com.example.savefromNew.R
import common.BaseMediaFragment
import extensions.showToast
import filesadapter.FilesAdapter
import fragments.sendResult
import moxy.ktx.moxyPresenter
import net.galvivik.helper.files.common.BaseMediaPresenter
import org.koin.android.ext.android.get

/**
 * The video tab; in convert mode a button converts the selected videos to audio after a rewarded
 * video.
 */
class VideoFragment : BaseMediaFragment() {
    private val presenter by moxyPresenter { get<VideoPresenter>() }

    override fun getMediaPresenter(): BaseMediaPresenter {
        return presenter
    }

    override fun createAdapter(callbacks: Callbacks) = FilesAdapter(callbacks)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button is looked up with a null-safe call, so a layout without it simply gets no
        // click handling.
        view.findViewById<View>(R.id.btnMediaConvert)?.setOnClickListener {
            startConversion(doInBackground = true, showToast = true)
        }
    }

    override fun openPremium(redirectFrom: String) = Unit

    override fun showMessage(messageRes: Int) {
        showToast(messageRes)
    }

    /**
     * The convert button is visible only while files are being selected.
     */
    override fun setSelectionMode(value: Boolean) {
        view?.findViewById<View>(R.id.btnMediaConvert)?.visibility =
            if (value) View.VISIBLE else View.GONE
    }

    override fun showConvertDialog(convertData: DataState.ConvertData) {
        // Once the view is gone, progress updates are dropped.
        val root = view ?: return
        root.findViewById<TextView>(R.id.tvMediaProgress)?.text =
            getString(R.string.media_convert_progress, convertData.current, convertData.total)
        root.findViewById<ProgressBar>(R.id.pbMediaProgress)?.progress = convertData.percent
    }

    override fun setupAdvertising(ironSourceAdvertising: IronSourceAdvertising) {
        // The rewarded video is tied to the view lifecycle through lifecycleScope. Its open and
        // close callbacks do nothing.
        ironSourceAdvertising.showRewarded(lifecycleScope, object : IronSourceAdvertising.RewardedCallback {
            override fun onOpened() = Unit

            override fun onClosed() = Unit
        })
    }

    /**
     * The presenter shows the rewarded video for the selection; its reward starts the work.
     */
    override fun startConversion(doInBackground: Boolean, showToast: Boolean) {
        // An empty bundle is sent under this key. Only the toast flag changes what happens here.
        sendResult("request_key_video_show_rewarded", Bundle())
        if (showToast) showToast(R.string.media_convert_started)
    }

    override fun showProgress(show: Boolean) {
        view?.findViewById<View>(R.id.llMediaProgress)?.visibility =
            if (show) View.VISIBLE else View.GONE
    }
}
