/*
 * Runs downloads as a foreground service and mirrors their progress in one notification. Commands
 * arrive as intent extras in onStartCommand and are passed to DownloadsController, whose flows are
 * collected in the service's own scope. State changes come back through the listener installed on
 * the download manager in onCreate. Started promotes the service to the foreground, Updated
 * redraws progress, Finished swaps in a completion notice and Stopped removes it. Every
 * notification uses id 2355, so each one replaces the last.
 */
package net.galvivik.helper.common.service.downloads

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.example.savefromNew.R
import app.downloads.DownloadsController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import notifications.NotificationHelper
import org.koin.android.ext.android.inject

class DownloadsService : Service() {

    /**
     * SupervisorJob keeps one failed download flow from cancelling the others; onDestroy cancels
     * the whole scope and every flow launched into it.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private val downloadsController: DownloadsController by inject()
    private val notificationHelper: NotificationHelper by inject()

    @RequiresApi(Build.VERSION_CODES.N)
    override fun onCreate() {
        downloadsController.downloadManager.listener = {
            when (it) {
                is DownloadsController.State.Started -> {
                    val notification = NotificationCompat.Builder(notificationHelper.context, "channel_id_downloads")
                        .setContentTitle(it.fileName)
                        .setContentText(notificationHelper.context.getString(R.string.notifications_download_in_progress))
                        .setSmallIcon(android.R.drawable.stat_sys_download)
                        .setPriority(NotificationCompat.PRIORITY_LOW)
                        .build()
                    // This uses the same id as the later updates, so progress notices replace the
                    // foreground notification instead of stacking.
                    startForeground(2355, notification)
                }
                is DownloadsController.State.Updated -> {
                    val intent = notificationHelper.intentFactory.downloadsIntent()
                    // The request code differs from the completion intent's, so the two
                    // PendingIntents stay separate.
                    val pendingIntent = PendingIntent.getActivity(
                        notificationHelper.context, 20220915, intent, NotificationHelper.getPendingIntentFlag()
                    )
                    // Progress is shown as a share of 100, so a progress of 42 fills 42 percent of
                    // the bar.
                    val notification = NotificationCompat.Builder(notificationHelper.context, "channel_id_downloads")
                        .setContentTitle(it.fileName)
                        .setContentText(notificationHelper.context.getString(R.string.notifications_download_in_progress))
                        .setSmallIcon(android.R.drawable.stat_sys_download)
                        .setPriority(NotificationCompat.PRIORITY_LOW)
                        .setProgress(100, it.progress, false)
                        .setContentIntent(pendingIntent)
                        .build()
                    notificationHelper.notificationManager.notify(2355, notification)
                }
                is DownloadsController.State.Finished -> {
                    // Only the last path segment is shown, so /a/b/clip.mp4 gives clip.mp4; a path
                    // without a slash stays whole.
                    val fileName = it.path.substringAfterLast("/")
                    // This clears every notification of the app, not only the progress one, before
                    // the completion notice is posted.
                    notificationHelper.notificationManager.cancelAll()
                    val builder = NotificationCompat.Builder(notificationHelper.context, "channel_id_downloads")
                        .setContentText(notificationHelper.context.getString(R.string.notifications_download_complete))
                        .setContentTitle(fileName)
                        .setSmallIcon(android.R.drawable.stat_sys_download_done)
                        .setProgress(0, 0, false)
                    val intent = notificationHelper.intentFactory.openFileIntent(it.path)
                    val pendingIntent = PendingIntent.getActivity(
                        notificationHelper.context, 202209151, intent, NotificationHelper.getPendingIntentFlag()
                    )
                    val notification = builder.setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .setOngoing(false)
                        .build()
                    notificationHelper.notificationManager.notify(2355, notification)
                    // The service leaves the foreground state but keeps the completion notice
                    // visible; auto-cancel removes it once tapped.
                    stopForeground(false)
                }
                is DownloadsController.State.Stopped -> {
                    scope.launch {
                        notificationHelper.notificationManager.cancelAll()
                        // Passing true also removes the foreground notification.
                        stopForeground(true)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    /**
     * Binding is not supported; the service is only started with command intents.
     */
    override fun onBind(intent: Intent?): IBinder? = null


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.extras != null) {
            // A missing command becomes an empty string, which matches no branch, so unknown or
            // absent commands are ignored.
            when(intent.extras?.get("extra_command") ?: "") {
                "command_add" -> {
                    intent.getParcelableArrayListExtra<DownloadItem>("extra_download")?.let { items ->
                        downloadsController.addDownloads(items).launchIn(scope)
                    }
                }
                "command_pause" -> {
                    // A value of -1 marks a missing id; only ids of zero or more reach the
                    // controller.
                    val id = intent.getLongExtra("extra_id", -1)
                    if (id > -1) downloadsController.downloadManager.pauseDownload(id).launchIn(scope)
                }
                "command_remove" -> {
                    val id = intent.getLongExtra("extra_id", -1)
                    if (id > -1) downloadsController.remove(id).launchIn(scope)
                }
                "command_resume" -> {
                    val id = intent.getLongExtra("extra_id", -1)
                    if (id > -1) downloadsController.resume(id).launchIn(scope)
                }
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }
}
