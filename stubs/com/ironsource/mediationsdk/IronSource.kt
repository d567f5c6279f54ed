// Stand-in for the IronSource mediation SDK (com.ironsource.mediationsdk.IronSource), which is not
// served. It keeps only the calls the project makes. No ad is shown: a rewarded show reports
// opened -> rewarded -> closed, an interstitial load reports ready and a show reports opened ->
// closed, each on the calling thread. init only logs (tag "IronSource").
package com.ironsource.mediationsdk

import android.app.Activity
import android.util.Log
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.ironsource.mediationsdk.sdk.RewardedVideoListener

object IronSource {

    enum class AD_UNIT { BANNER, INTERSTITIAL, REWARDED_VIDEO }

    private var rewardedVideoListener: RewardedVideoListener? = null
    private var interstitialListener: InterstitialListener? = null

    @JvmStatic
    fun init(activity: Activity, appKey: String, vararg adUnits: AD_UNIT) {
        Log.i("IronSource", "init key=$appKey units=${adUnits.toList()}")
    }

    @JvmStatic
    fun setRewardedVideoListener(listener: RewardedVideoListener) {
        rewardedVideoListener = listener
    }

    @JvmStatic
    fun setInterstitialListener(listener: InterstitialListener) {
        interstitialListener = listener
    }

    @JvmStatic
    fun showRewardedVideo() {
        val listener = rewardedVideoListener ?: return
        listener.onRewardedVideoAdOpened()
        listener.onRewardedVideoAdRewarded(Placement())
        listener.onRewardedVideoAdClosed()
    }

    @JvmStatic
    fun loadInterstitial() {
        interstitialListener?.onInterstitialAdReady()
    }

    @JvmStatic
    fun showInterstitial() {
        val listener = interstitialListener ?: return
        listener.onInterstitialAdOpened()
        listener.onInterstitialAdShowSucceeded()
        listener.onInterstitialAdClosed()
    }
}
