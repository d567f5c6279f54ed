/*
 * A settings screen whose presenter, obtained from Koin through moxyPresenter, sets the download
 * path icon and text. The request keys the presenter asks for are registered here and forwarded to
 * its listener.
 */
package net.galvivik.helper.browser.settings

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.example.savefromNew.R
import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import screens.SettingsView

/** Settings: shows the download path; results on the parent fragment manager update it. */
class SettingsFragment : MvpAppCompatFragment(R.layout.fragment_settings), SettingsView {

    private val presenter by moxyPresenter { get<SettingsPresenter>() }

    /**
     * Views are looked up on each call, so the fragment's view must exist; requireView throws
     * otherwise.
     */
    override fun setDownloadPath(icon: Int, path: String) {
        requireView().findViewById<ImageView>(R.id.ivDownloadPath).setImageResource(icon)
        requireView().findViewById<TextView>(R.id.tvDownloadPath).text = path
    }

    /**
     * Each registration is tied to this fragment's lifecycle, and a later one for the same key
     * replaces the earlier one.
     */
    override fun setFragmentResultListener(requestKeys: Set<String>, listener: (String, Bundle) -> Unit) {
        requestKeys.forEach { key ->
            parentFragmentManager.setFragmentResultListener(key, this) { requestKey, result ->
                listener(requestKey, result)
            }
        }
    }
}
