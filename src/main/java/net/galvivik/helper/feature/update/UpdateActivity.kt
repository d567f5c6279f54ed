/*
 * Runs the app-update screen and carries out what its presenter asks. A tap on the update button
 * goes to the presenter, which may call requestInstallPermission. The two permission launchers
 * report a Boolean back here. A grant shows the progress panel and starts the download; a denial
 * shows a dialog that cannot be cancelled, whose OK button hands the result back to the presenter.
 * Progress, errors and finally the package Uri arrive through UpdateView calls.
 */
package net.galvivik.helper.feature.update

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import config.ConfigStore
import moxy.MvpAppCompatActivity
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.update.databinding.ActivityUpdateBinding
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import updateview.UpdateView

class UpdateActivity :
        MvpAppCompatActivity(R.layout.activity_update),
        UpdateView {

    private val binding by viewBinding(ActivityUpdateBinding::bind)

    /**
     * Koin builds the UpdatePresenter with parameters from UpdateActivityScopeFactory, which wraps
     * this activity.
     */
    private val presenter by moxyPresenter {
        getKoin().get<UpdatePresenter>(parameters = UpdateActivityScopeFactory(this))
    }

    private val configStore: ConfigStore by inject()
    /**
     * Both launchers are nullable vars filled in during construction, before onCreate. Each
     * callback passes its Boolean result to determineRequestPermissionByResult.
     */
    private var requestPermissionInstallLauncher: ActivityResultLauncher<Unit>? = null
    private var requestPermissionSettingsLauncher: ActivityResultLauncher<Unit>? = null

    init {
        requestPermissionInstallLauncher =
                configStore.install(this) { determineRequestPermissionByResult(isGranted = it) }

        requestPermissionSettingsLauncher =
                configStore.settings(this) { determineRequestPermissionByResult(isGranted = it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.btnUpdate.setOnClickListener { presenter.onUpdateClick() }
    }

    override fun openInstaller(uri: Uri) {
        // setDataAndType sets the Uri and the package-archive MIME type together, so the installer
        // gets both.
        val installer = Intent(Intent.ACTION_VIEW, uri).apply {
            putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
            setDataAndType(uri, "application/vnd.android.package-archive")
            // Flags are assigned before addFlags, because assigning flags after it would drop the
            // read grant that lets the installer open the Uri.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        startActivity(installer)
    }

    override fun showProgress() {
        binding.llInfo.visibility = View.GONE
        binding.llProgress.visibility = View.VISIBLE
    }

    /**
     * The same value drives the bar and the formatted text; for example, 42 puts the bar at 42 and
     * formats 42 into update_progress.
     */
    override fun updateProgress(progress: Int) {
        binding.pbDownloading.progress = progress
        binding.tvProgress.text = getString(R.string.update_progress, progress)
    }

    override fun showDownloadError() {
        Toast.makeText(this, getString(R.string.update_download_error), Toast.LENGTH_SHORT).show()
    }

    override fun requestInstallPermission(isInstall: Boolean) {
        // true picks the install launcher and false picks the settings launcher. A null launcher
        // means nothing is launched.
        if (isInstall) requestPermissionInstallLauncher?.launch(Unit) else requestPermissionSettingsLauncher?.launch(Unit)
    }

    private fun determineRequestPermissionByResult(
            isGranted: Boolean,
    ) {
        if (isGranted) {
            // Goes through the presenter's viewState instead of calling this activity's methods
            // directly, then starts the download.
            presenter.viewState.showProgress()
            presenter.startDownload()
        } else {
            // A denial always shows the dialog with false.
            presenter.viewState.showPermissionDialog(false)
        }
    }

    /**
     * Because the dialog cannot be cancelled, OK is the only way out, and it passes isGranted to
     * onPermissionResult.
     */
    override fun showPermissionDialog(isGranted: Boolean) {
        MaterialAlertDialogBuilder(this)
                .setView(R.layout.dialog_request_permissions)
                .setPositiveButton(R.string.app_ok) { _, _ ->
                    presenter.onPermissionResult(isGranted)
                }
                .setCancelable(false)
                .show()
    }

}
