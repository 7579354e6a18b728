/*
 * Connects Smart AdServer rewarded video to the shared RewardedVideoAd lifecycle, with two ways to
 * load. SmartAdServerHelper turns the ad id, targeting and supply chain data into placement
 * arguments. With a real-time auction rule, a bidding manager is loaded first, and its listener
 * records the bid price and then builds the video manager from the winning response. Otherwise the
 * video manager is built straight from the placement. Both paths report through the same video
 * listener, and showInternal and unloadInternal work on whichever manager was built.
 */
package com.taltator.addapptr.internal.ad.rewardedvideos

import android.app.Activity
import android.view.ViewGroup
import com.taltator.addapptr.AATKitReward
import com.taltator.addapptr.internal.ad.RewardedVideoAd
import com.taltator.addapptr.internal.ad.networkhelpers.SmartAdServerHelper
import com.taltator.addapptr.internal.module.ActionResult
import com.smartadserver.android.library.headerbidding.SASBiddingAdResponse
import com.smartadserver.android.library.headerbidding.SASBiddingFormatType
import com.smartadserver.android.library.headerbidding.SASBiddingManager
import com.smartadserver.android.library.model.SASAdElement
import com.smartadserver.android.library.model.SASAdPlacement
import com.smartadserver.android.library.model.SASAdStatus
import com.smartadserver.android.library.model.SASReward
import com.smartadserver.android.library.rewarded.SASRewardedVideoManager

class SmartAdServerRewardedVideo : RewardedVideoAd() {
    /**
     * CPM taken from the bid response. It stays 0.0 for loads that skip bidding, and only the
     * bidding listener writes it, because the setter is private.
     */
    override var price = 0.0
        private set

    /**
     * Null until a load path builds it. On the bidding path it is set only after the bid arrives,
     * so it can stay null while the bid is pending or after the bid fails.
     */
    private var rewardedVideoManager: SASRewardedVideoManager? = null

    override fun loadInternal(activity: Activity, adId: String, waterfallId: String): Boolean {
        // A true result means only that a request was started; the load result is reported later
        // through the listeners.
        return when (val preparedArguments = SmartAdServerHelper.initAndPrepareSmartAdServerArguments(activity, adId, targetingInformation, supplyChainData)) {
            is ActionResult.Error -> {
                notifyListenerThatAdFailedToLoad(preparedArguments.message)
                false
            }
            is ActionResult.Success -> {
                with(preparedArguments.value) {
                    val sasAdPlacement = SASAdPlacement(siteId, pageId, formatId, target, supplyChainObject)

                    if (config.isRtaRule) { //for real time auction
                        // The bid is requested in USD, so the CPM stored in price is in USD.
                        // The bidding manager is not kept; its result arrives only through the
                        // listener.
                        SASBiddingManager(activity, sasAdPlacement, SASBiddingFormatType.REWARDED_VIDEO, "USD", createSasBiddingManagerListener()).load()
                    } else {
                        // Without an auction the placement is loaded directly, so price keeps its
                        // default of 0.0.
                        rewardedVideoManager = SASRewardedVideoManager(activity, sasAdPlacement)
                        rewardedVideoManager?.setRewardedVideoListener(createVideoListener())
                        rewardedVideoManager?.loadRewardedVideo()
                    }
                }
                true
            }
        }
    }

    private fun createVideoListener(): SASRewardedVideoManager.RewardedVideoListener {
        return object : SASRewardedVideoManager.RewardedVideoListener {
            override fun onRewardedVideoAdLoaded(sasRewardedVideoManager: SASRewardedVideoManager, sasAdElement: SASAdElement) {
                notifyListenerThatAdWasLoaded()
            }

            override fun onRewardedVideoAdFailedToLoad(sasRewardedVideoManager: SASRewardedVideoManager, e: Exception) {
                notifyListenerThatAdFailedToLoad(e.message)
            }

            override fun onRewardedVideoAdShown(sasRewardedVideoManager: SASRewardedVideoManager) {
                // Pause is signalled before shown, so the host pauses before it is told the ad is
                // visible.
                notifyListenerPauseForAd()
                notifyListenerThatAdIsShown()
            }

            override fun onRewardReceived(sasRewardedVideoManager: SASRewardedVideoManager, sasReward: SASReward) {
                // The SDK's reward currency and amount are passed on, with the amount converted to
                // a string.
                notifyListenerThatUserEarnedIncentive(AATKitReward(sasReward.currency, sasReward.amount.toString()))
            }

            override fun onRewardedVideoAdClosed(sasRewardedVideoManager: SASRewardedVideoManager) {
                // unused
            }

            override fun onRewardedVideoAdFailedToShow(sasRewardedVideoManager: SASRewardedVideoManager, e: Exception) {
                // unused
            }

            override fun onRewardedVideoAdClicked(sasRewardedVideoManager: SASRewardedVideoManager) {
                notifyListenerThatAdWasClicked()
            }

            override fun onRewardedVideoEvent(sasRewardedVideoManager: SASRewardedVideoManager, event: Int) {
                // unused
            }

            override fun onRewardedVideoEndCardDisplayed(sasRewardedVideoManager: SASRewardedVideoManager, viewGroup: ViewGroup) {
                // unused
            }
        }
    }

    private fun createSasBiddingManagerListener(): SASBiddingManager.SASBiddingManagerListener {
        return object : SASBiddingManager.SASBiddingManagerListener {
            override fun onBiddingManagerAdLoaded(sasBiddingAdResponse: SASBiddingAdResponse) {
                price = sasBiddingAdResponse.biddingAdPrice.cpm
                // The manager is built from the bid response, not the placement, so the video that
                // loads is the one that won the bid. Its result then comes through the same video
                // listener as the direct path.
                rewardedVideoManager = SASRewardedVideoManager(activity, sasBiddingAdResponse)
                rewardedVideoManager?.setRewardedVideoListener(createVideoListener())
                rewardedVideoManager?.loadRewardedVideo()
            }

            override fun onBiddingManagerAdFailedToLoad(e: Exception) {
                // A failed bid creates no manager, so any later show returns false.
                notifyListenerThatAdFailedToLoad(e.message)
            }
        }
    }

    override fun showInternal(): Boolean {
        // Shows only when a manager exists and reports READY. False covers a missing manager, for
        // example while a bid is still pending, and an ad that has not finished loading.
        if (rewardedVideoManager != null && rewardedVideoManager?.adStatus == SASAdStatus.READY) {
            rewardedVideoManager!!.showRewardedVideo()
            return true
        }

        return false
    }

    override fun unloadInternal() {
        // Lets the SDK release the manager's resources before the reference is dropped, so a later
        // show finds no manager.
        rewardedVideoManager?.onDestroy()
        rewardedVideoManager = null
    }
}
