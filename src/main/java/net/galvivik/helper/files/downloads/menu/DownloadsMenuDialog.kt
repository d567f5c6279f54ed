package net.galvivik.helper.files.downloads.menu

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.example.savefromNew.R
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.common.service.downloads.DownloadState
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

/**
 * The download menu of a media tab: pause, resume, remove.
 */
class DownloadsMenuDialog : MvpAppCompatDialogFragment(), DownloadsMenuView {

    private val presenter by moxyPresenter {
        get<DownloadsMenuPresenter> { parametersOf(requireArguments()) }
    }

    private var pauseView: TextView? = null
    private var resumeView: TextView? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val padding = (16 * resources.displayMetrics.density).toInt()
        fun action(textRes: Int, onClick: () -> Unit) = TextView(context).apply {
            setText(textRes)
            setPadding(padding, padding, padding, padding)
            setOnClickListener { onClick() }
        }
        val pause = action(R.string.media_downloads_pause) { presenter.onPauseClick() }
        val resume = action(R.string.media_downloads_resume) { presenter.onResumeClick() }
        val remove = action(R.string.media_downloads_remove) { presenter.onRemoveClick() }
        pauseView = pause
        resumeView = resume
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(pause)
            addView(resume)
            addView(remove)
        }
        return AlertDialog.Builder(context)
            .setView(content)
            .create()
    }

    override fun setActions(canPause: Boolean, canResume: Boolean) {
        pauseView?.visibility = if (canPause) View.VISIBLE else View.GONE
        resumeView?.visibility = if (canResume) View.VISIBLE else View.GONE
    }

    override fun close() {
        dismissAllowingStateLoss()
    }

    override fun onDestroy() {
        pauseView = null
        resumeView = null
        super.onDestroy()
    }

    companion object {
        fun newInstance(id: Long, state: DownloadState) = DownloadsMenuDialog().apply {
            arguments = bundleOf(
                DownloadsMenuPresenter.BUNDLE_KEY_ID to id,
                DownloadsMenuPresenter.BUNDLE_KEY_STATE to state.name
            )
        }
    }
}
