package ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

interface IronSourceAdvertising {

    interface RewardedCallback {
        fun onOpened()
        fun onClosed()
    }

    interface InterstitialCallback {
        fun onReady()
        fun onClosed()
    }

    /**
     * True for one second after a rewarded video closes, false otherwise.
     */
    fun rewardEvents(): Flow<Boolean>

    /**
     * Shows a rewarded video; [scope] runs the shown flag's one-second reset.
     */
    fun showRewarded(scope: CoroutineScope, callback: RewardedCallback)

    /**
     * Loads an interstitial only while the subscription status is not ACTIVE; [callback] hears
     * ready and closed.
     */
    fun loadInterstitial(scope: CoroutineScope, callback: InterstitialCallback)

    /**
     * Shows the loaded interstitial.
     */
    fun showInterstitial()
}
