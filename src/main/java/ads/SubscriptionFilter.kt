/*
 * Wraps a flow collector and forwards every value except DownloadStatus.ACTIVE to the downstream
 * collector.
 */
package ads

import kotlinx.coroutines.flow.FlowCollector
import status.DownloadStatus

internal class SubscriptionFilter<T>(private val down: FlowCollector<T>): FlowCollector<T> {
    @Override
    override suspend fun emit(value: T) {
        // The cast throws ClassCastException if a value is not a DownloadStatus.
        if (value as DownloadStatus != DownloadStatus.ACTIVE) {
            down.emit(value)
        }
    }
}
