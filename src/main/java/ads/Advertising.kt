/*
 * Connects the app to the IronSource SDK for rewarded videos and interstitials. A listener is set
 * on the SDK just before each show or load, so the SDK reports to the callback of the latest call.
 * Interstitial loading reads the file-selection status once and runs the load action only for
 * statuses the filter passes. Rewarded results come back as a flow from the state store.
 */
package ads

import app.resources.ResourceProvider
import com.ironsource.mediationsdk.IronSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import status.DownloadStatus
import status.FileSelection

class Advertising internal constructor(
    internal val rewardedStore: RewardedPreferences,
    private val rewardedStateStore: RewardedStateStore,
    internal val resourceProvider: ResourceProvider,
    private val fileSelection: FileSelection,
) : IronSourceAdvertising {

    override fun rewardEvents(): Flow<Boolean> = rewardedStateStore(Unit)

    override fun showRewarded(scope: CoroutineScope, callback: IronSourceAdvertising.RewardedCallback) {
        // The listener is set before showing, so this show's open and close events reach this
        // callback; it also gets this instance and the scope.
        IronSource.setRewardedVideoListener(RewardedAdListener(callback, this, scope))
        IronSource.showRewardedVideo()
    }

    override fun loadInterstitial(scope: CoroutineScope, callback: IronSourceAdvertising.InterstitialCallback) {
        val load = SubscriptionCheckAction {
            IronSource.setInterstitialListener(InterstitialAdListener(callback))
            IronSource.loadInterstitial()
        }
        // The current status, passed on only when it is not ACTIVE.
        flow<DownloadStatus> { fileSelection.status.take(1).collect(SubscriptionFilter(this)) }
            .onEach { load(it) }
            .launchIn(scope)
    }

    override fun showInterstitial() = IronSource.showInterstitial()
}
