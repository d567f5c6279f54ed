package ads

import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener

/**
 * Only the ready and closed events reach the callback. Load or show failures, opens and clicks are
 * ignored.
 */
internal class InterstitialAdListener(private val callback: IronSourceAdvertising.InterstitialCallback): InterstitialListener {
    @Override
    override fun onInterstitialAdReady() = callback.onReady()

    @Override
    override fun onInterstitialAdLoadFailed(error: IronSourceError) {

    }

    @Override
    override fun onInterstitialAdOpened() {

    }

    @Override
    override fun onInterstitialAdClosed() = callback.onClosed()

    @Override
    override fun onInterstitialAdShowSucceeded() {

    }

    @Override
    override fun onInterstitialAdShowFailed(error: IronSourceError) {

    }

    @Override
    override fun onInterstitialAdClicked() {

    }
}
