package config

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

/**
 * Activity-result launchers for the install-unknown-apps permission. Each reports whether the
 * app may install packages once the screen it opened returns.
 */
class ConfigStore(private val context: Context) {

    /** Asks the system for this app's install permission; answers at once when already granted. */
    fun install(activity: ComponentActivity, callback: (Boolean) -> Unit): ActivityResultLauncher<Unit> =
        activity.registerForActivityResult(
            PermissionContract { Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:${it.packageName}")) },
            ActivityResultCallback { callback(it) }
        )

    /** Opens the security settings, where older systems allow unknown sources. */
    fun settings(activity: ComponentActivity, callback: (Boolean) -> Unit): ActivityResultLauncher<Unit> =
        activity.registerForActivityResult(
            PermissionContract { Intent(Settings.ACTION_SECURITY_SETTINGS) },
            ActivityResultCallback { callback(it) }
        )

    @Suppress("DEPRECATION")
    private fun canInstall(): Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        context.packageManager.canRequestPackageInstalls()
    } else {
        Settings.Secure.getInt(context.contentResolver, Settings.Secure.INSTALL_NON_MARKET_APPS, 0) == 1
    }

    private inner class PermissionContract(
        private val intent: (Context) -> Intent
    ) : ActivityResultContract<Unit, Boolean>() {

        override fun createIntent(context: Context, input: Unit): Intent = intent(context)

        override fun getSynchronousResult(context: Context, input: Unit): SynchronousResult<Boolean>? =
            if (canInstall()) SynchronousResult(true) else null

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean = canInstall()
    }
}
