package updateview

import android.net.Uri
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface UpdateView : MvpView {

    /** Hands the downloaded package to the system installer. */
    @OneExecution
    fun openInstaller(uri: Uri)

    @AddToEndSingle
    fun showProgress()

    @AddToEndSingle
    fun updateProgress(progress: Int)

    @OneExecution
    fun showDownloadError()

    /** true: ask the system for the install permission; false: open the settings screen. */
    @OneExecution
    fun requestInstallPermission(isInstall: Boolean)

    @OneExecution
    fun showPermissionDialog(isGranted: Boolean)
}
