// Stand-in for the IronSource SDK's interstitial listener (not served): the callbacks the
// project's listener overrides.
package com.ironsource.mediationsdk.sdk

import com.ironsource.mediationsdk.logger.IronSourceError

interface InterstitialListener {
    fun onInterstitialAdReady()
    fun onInterstitialAdLoadFailed(error: IronSourceError)
    fun onInterstitialAdOpened()
    fun onInterstitialAdClosed()
    fun onInterstitialAdShowSucceeded()
    fun onInterstitialAdShowFailed(error: IronSourceError)
    fun onInterstitialAdClicked()
}
