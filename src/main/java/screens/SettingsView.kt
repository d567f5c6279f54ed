package screens

import android.os.Bundle
import androidx.annotation.DrawableRes
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface SettingsView : MvpView {

    /** Shows the download path with the phone or sdcard icon. */
    @AddToEndSingle
    fun setDownloadPath(@DrawableRes icon: Int, path: String)

    /** Listens for fragment results under [requestKeys]. */
    @AddToEndSingle
    fun setFragmentResultListener(requestKeys: Set<String>, listener: (String, Bundle) -> Unit)
}
