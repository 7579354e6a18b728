/*
 * Connects Smaato's rewarded interstitial SDK to the shared RewardedVideoAd lifecycle. Loading
 * first passes the ad id to SmaatoHelper, which sets up the SDK and yields an ad space id or an
 * error message. On success a listener is built and the request is sent, and the outcome arrives
 * later through that listener. The listener stores the delivered ad object for showInternal and
 * turns each SDK callback into the matching base-class notification. unloadInternal drops both the
 * stored ad and the listener.
 */
package com.taltator.addapptr.internal.ad.rewardedvideos

import android.app.Activity
import com.taltator.addapptr.internal.ad.RewardedVideoAd
import com.taltator.addapptr.internal.ad.networkhelpers.SmaatoHelper
import com.taltator.addapptr.internal.module.ActionResult
import com.smaato.sdk.rewarded.EventListener
import com.smaato.sdk.rewarded.RewardedError
import com.smaato.sdk.rewarded.RewardedInterstitial
import com.smaato.sdk.rewarded.RewardedInterstitialAd
import com.smaato.sdk.rewarded.RewardedRequestError

class SmaatoRewardedVideo : RewardedVideoAd() {
    /**
     * Written only by onAdLoaded, so it stays null until the SDK has delivered an ad; calling show
     * before that point reaches no ad at all.
     */
    private var rewardedInterstitialAd: RewardedInterstitialAd? = null
    /**
     * Kept in a field while the load request is pending, and cleared by unloadInternal.
     */
    private var rewardedEventListener: EventListener? = null

    override fun loadInternal(activity: Activity, adId: String, waterfallId: String): Boolean {
        // Returns false only when the helper reports an error, after notifying the failure. A true
        // result means only that the request was sent, not that an ad exists.
        return when (val initResult = SmaatoHelper.initAndExtractAdSpaceId(adId, this.activity.application)) {
            is ActionResult.Error -> {
                notifyListenerThatAdFailedToLoad(initResult.message)
                false
            }
            is ActionResult.Success -> {
                rewardedEventListener = createRewardedEventListener()
                // The listener was assigned on the line above, so the non-null assertion holds
                // here.
                RewardedInterstitial.loadAd(initResult.value, rewardedEventListener!!)
                true
            }
        }
    }

    override fun showInternal(): Boolean {
        rewardedInterstitialAd?.showAd()
        return true
    }

    override fun unloadInternal() {
        rewardedEventListener = null
        rewardedInterstitialAd = null
    }

    private fun createRewardedEventListener(): EventListener {
        return object : EventListener {
            override fun onAdLoaded(rewardedInterstitialAd: RewardedInterstitialAd) {
                // Stores the delivered ad on the outer instance so that showInternal has something
                // to show.
                this@SmaatoRewardedVideo.rewardedInterstitialAd = rewardedInterstitialAd
                notifyListenerThatAdWasLoaded()
            }

            override fun onAdFailedToLoad(requestError: RewardedRequestError) {
                notifyListenerThatAdFailedToLoad(requestError.rewardedError.toString())
            }

            override fun onAdError(
                rewardedInterstitialAd: RewardedInterstitialAd,
                error: RewardedError,
            ) {
                notifyListenerThatAdFailedToLoad(error.toString())
            }

            override fun onAdClicked(rewardedInterstitialAd: RewardedInterstitialAd) {
                notifyListenerThatAdWasClicked()
            }

            override fun onAdStarted(rewardedInterstitialAd: RewardedInterstitialAd) {
                // Pause is signalled before shown, so the host is asked to pause before it learns
                // that the ad is on screen.
                notifyListenerPauseForAd()
                notifyListenerThatAdIsShown()
            }

            override fun onAdReward(rewardedInterstitialAd: RewardedInterstitialAd) {
                // The incentive is reported without reward details, so null is passed in place of
                // a reward object.
                notifyListenerThatUserEarnedIncentive(null)
            }

            override fun onAdClosed(rewardedInterstitialAd: RewardedInterstitialAd) {
                // unused
            }

            override fun onAdTTLExpired(rewardedInterstitialAd: RewardedInterstitialAd) {
                // unused
            }
        }
    }
}
