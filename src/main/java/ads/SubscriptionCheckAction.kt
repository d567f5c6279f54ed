/*
 * Runs the stored callback for any download status and ignores the status itself.
 */
package ads

import status.DownloadStatus

internal class SubscriptionCheckAction(val callback: () -> Unit) {
    suspend operator fun invoke(status: DownloadStatus) = callback()
}
