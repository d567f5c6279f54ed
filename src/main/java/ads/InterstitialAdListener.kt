/*
 * Adapts IronSource interstitial events to an IronSourceAdvertising.InterstitialCallback,
 * forwarding only readiness and closing; load failures, opening, show results and clicks are
 * ignored.
 */
package ads

import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener

internal class InterstitialAdListener(private val callback: IronSourceAdvertising.InterstitialCallback): InterstitialListener {
    /**
     * Fires when an interstitial has loaded and can be shown.
     */
    override fun onInterstitialAdReady() = callback.onReady()

    override fun onInterstitialAdLoadFailed(error: IronSourceError) {

    }

    override fun onInterstitialAdOpened() {

    }

    override fun onInterstitialAdClosed() = callback.onClosed()

    override fun onInterstitialAdShowSucceeded() {

    }

    override fun onInterstitialAdShowFailed(error: IronSourceError) {

    }

    override fun onInterstitialAdClicked() {

    }
}
