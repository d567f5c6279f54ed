/*
 * Reacts to IronSource rewarded video events. Opening is forwarded straight to the callback.
 * Closing updates the rewarded state through Advertising, logs an analytics event and then
 * notifies the callback. Availability, start, end, reward, failure and click events are ignored.
 */
package ads

import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.RewardedVideoListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class RewardedAdListener(private val callback: IronSourceAdvertising.RewardedCallback, private val advertising: Advertising, private val scope: CoroutineScope): RewardedVideoListener {
    override fun onRewardedVideoAdOpened() = callback.onOpened()

    override fun onRewardedVideoAdClosed() {
        // Calls rewardedStore with true and, one second after each emission, with false. The chain
        // is launched in scope and not awaited, so the log and callback below run before it
        // completes.
        advertising.rewardedStore(true)
            .onEach { delay(1_000)  }
            .flatMapMerge { advertising.rewardedStore(false) }
            .launchIn(scope)
        // Logged on every close, whether or not a reward was granted.
        advertising.resourceProvider.logEvent("ads_rewarded_viewed", emptyMap())
        callback.onClosed()
    }

    override fun onRewardedVideoAvailabilityChanged(available: Boolean) {

    }

    override fun onRewardedVideoAdStarted() {

    }

    override fun onRewardedVideoAdEnded() {

    }

    override fun onRewardedVideoAdRewarded(placement: Placement?) {

    }

    override fun onRewardedVideoAdShowFailed(error: IronSourceError) {

    }

    override fun onRewardedVideoAdClicked(placement: Placement?) {

    }
}
