package status

import app.subscription.SubscriptionStatusUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The subscription status from the order lookups: "A" (Bluesnap) or "true" (Robokassa) is ACTIVE,
 * any other answer or error text INACTIVE.
 */
class FileSelection(
    private val subscriptionStatusUseCase: SubscriptionStatusUseCase
) {
    val status: Flow<DownloadStatus>
        get() = subscriptionStatusUseCase(SubscriptionStatusUseCase.Params()).map {
            if (it == "A" || it == "true") DownloadStatus.ACTIVE else DownloadStatus.INACTIVE
        }
}
