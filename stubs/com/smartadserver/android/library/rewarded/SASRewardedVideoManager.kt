// Plain stand-in for the Smart AdServer SDK (an ad service, not rebuilt here); see the README.
package com.smartadserver.android.library.rewarded

import android.content.Context
import android.view.ViewGroup
import com.smartadserver.android.library.headerbidding.SASBiddingAdResponse
import com.smartadserver.android.library.model.SASAdElement
import com.smartadserver.android.library.model.SASAdPlacement
import com.smartadserver.android.library.model.SASAdStatus
import com.smartadserver.android.library.model.SASConfiguration
import com.smartadserver.android.library.model.SASReward

class SASRewardedVideoManager(context: Context, private val placement: SASAdPlacement) {
    constructor(context: Context, biddingAdResponse: SASBiddingAdResponse) : this(context, biddingAdResponse.adPlacement)

    interface RewardedVideoListener {
        fun onRewardedVideoAdLoaded(sasRewardedVideoManager: SASRewardedVideoManager, sasAdElement: SASAdElement)
        fun onRewardedVideoAdFailedToLoad(sasRewardedVideoManager: SASRewardedVideoManager, e: Exception)
        fun onRewardedVideoAdShown(sasRewardedVideoManager: SASRewardedVideoManager)
        fun onRewardReceived(sasRewardedVideoManager: SASRewardedVideoManager, sasReward: SASReward)
        fun onRewardedVideoAdClosed(sasRewardedVideoManager: SASRewardedVideoManager)
        fun onRewardedVideoAdFailedToShow(sasRewardedVideoManager: SASRewardedVideoManager, e: Exception)
        fun onRewardedVideoAdClicked(sasRewardedVideoManager: SASRewardedVideoManager)
        fun onRewardedVideoEvent(sasRewardedVideoManager: SASRewardedVideoManager, event: Int)
        fun onRewardedVideoEndCardDisplayed(sasRewardedVideoManager: SASRewardedVideoManager, viewGroup: ViewGroup)
    }

    private var listener: RewardedVideoListener? = null
    var adStatus = SASAdStatus.NOT_AVAILABLE
        private set

    fun setRewardedVideoListener(listener: RewardedVideoListener?) {
        this.listener = listener
    }

    /**
     * Answers at once in this stub, unlike the real manager, which loads over the network and
     * calls back later; noFill has no counterpart there.
     */
    fun loadRewardedVideo() {
        when {
            SASConfiguration.siteId == null -> listener?.onRewardedVideoAdFailedToLoad(this, Exception("SDK not configured"))
            noFill -> listener?.onRewardedVideoAdFailedToLoad(this, Exception("No ad for $placement"))
            else -> {
                adStatus = SASAdStatus.READY
                listener?.onRewardedVideoAdLoaded(this, SASAdElement())
            }
        }
    }

    /**
     * Shows nothing: shown, the fixed reward and closed fire at once, whereas the real manager
     * plays a video first.
     */
    fun showRewardedVideo() {
        adStatus = SASAdStatus.NOT_AVAILABLE
        listener?.onRewardedVideoAdShown(this)
        listener?.onRewardReceived(this, reward)
        listener?.onRewardedVideoAdClosed(this)
    }

    fun onDestroy() {
        listener = null
        adStatus = SASAdStatus.NOT_AVAILABLE
    }

    companion object {
        var noFill = false
        val reward = SASReward("coins", 10.0)
    }
}
