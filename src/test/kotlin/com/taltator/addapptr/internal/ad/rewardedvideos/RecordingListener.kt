/*
 * Gives a test one list to compare against the whole callback sequence. record is open, so a
 * subclass that overrides it, as the example does, sends lines elsewhere and leaves events empty.
 */
package com.taltator.addapptr.internal.ad.rewardedvideos

import com.taltator.addapptr.AATKitReward
import com.taltator.addapptr.internal.ad.RewardedVideoAd
import com.taltator.addapptr.internal.ad.RewardedVideoAdListener

/** Keeps each notification as a line of text, in the order they come. */
open class RecordingListener : RewardedVideoAdListener {
    val events = mutableListOf<String>()

    open fun record(event: String) {
        events += event
    }

    override fun onAdLoaded(ad: RewardedVideoAd) = record("loaded")
    /**
     * A null error or reward is written as "null", which the tests match, as in "incentive: null".
     */
    override fun onAdFailedToLoad(ad: RewardedVideoAd, error: String?) = record("failed: $error")
    override fun onAdClicked(ad: RewardedVideoAd) = record("clicked")
    override fun onPauseForAd(ad: RewardedVideoAd) = record("pause")
    override fun onAdShown(ad: RewardedVideoAd) = record("shown")
    override fun onUserEarnedIncentive(ad: RewardedVideoAd, reward: AATKitReward?) = record("incentive: $reward")
}
