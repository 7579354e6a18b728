// Plain stand-in for the Smaato SDK (an ad service, not rebuilt here); see the README.
package com.smaato.sdk.rewarded

import android.app.Application

object SmaatoSdk {
    var publisherId: String? = null
        private set

    fun init(application: Application, publisherId: String) {
        this.publisherId = publisherId
    }
}

enum class RewardedError { NOT_INITIALISED, NO_AD_AVAILABLE }

class RewardedRequestError(val rewardedError: RewardedError)

interface EventListener {
    fun onAdLoaded(rewardedInterstitialAd: RewardedInterstitialAd)
    fun onAdFailedToLoad(requestError: RewardedRequestError)
    fun onAdError(rewardedInterstitialAd: RewardedInterstitialAd, error: RewardedError)
    fun onAdClicked(rewardedInterstitialAd: RewardedInterstitialAd)
    fun onAdStarted(rewardedInterstitialAd: RewardedInterstitialAd)
    fun onAdReward(rewardedInterstitialAd: RewardedInterstitialAd)
    fun onAdClosed(rewardedInterstitialAd: RewardedInterstitialAd)
    fun onAdTTLExpired(rewardedInterstitialAd: RewardedInterstitialAd)
}

class RewardedInterstitialAd(private val listener: EventListener) {
    fun showAd() {
        listener.onAdStarted(this)
        listener.onAdReward(this)
        listener.onAdClosed(this)
    }
}

object RewardedInterstitial {
    var noFill = false

    /**
     * Answers at once in this stub, unlike the real SDK, which answers after a network request;
     * noFill does not exist there.
     */
    fun loadAd(adSpaceId: String, listener: EventListener) {
        when {
            SmaatoSdk.publisherId == null -> listener.onAdFailedToLoad(RewardedRequestError(RewardedError.NOT_INITIALISED))
            noFill -> listener.onAdFailedToLoad(RewardedRequestError(RewardedError.NO_AD_AVAILABLE))
            else -> listener.onAdLoaded(RewardedInterstitialAd(listener))
        }
    }
}
