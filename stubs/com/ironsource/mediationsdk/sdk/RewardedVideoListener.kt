// Stand-in for the IronSource SDK's rewarded video listener (not served): the callbacks the
// project's listener overrides.
package com.ironsource.mediationsdk.sdk

import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement

interface RewardedVideoListener {
    fun onRewardedVideoAdOpened()
    fun onRewardedVideoAdClosed()
    fun onRewardedVideoAvailabilityChanged(available: Boolean)
    fun onRewardedVideoAdStarted()
    fun onRewardedVideoAdEnded()
    fun onRewardedVideoAdRewarded(placement: Placement?)
    fun onRewardedVideoAdShowFailed(error: IronSourceError)
    fun onRewardedVideoAdClicked(placement: Placement?)
}
