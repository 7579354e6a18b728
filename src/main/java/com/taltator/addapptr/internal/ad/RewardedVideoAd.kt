/*
 * Sets out the contract between the app and each rewarded video adapter. The app calls load, show
 * and unload on a RewardedVideoAd, and these forward to the subclass's protected hooks. The
 * subclass reports outcomes through the protected notify helpers to the listener. load has to come
 * first, as it is the only place that stores the activity.
 */
package com.taltator.addapptr.internal.ad

import android.app.Activity
import com.taltator.addapptr.AATKitReward

/** Set by the app; isRtaRule picks the real-time-auction load path where an adapter has one. */
class AdConfig(val isRtaRule: Boolean = false)

interface RewardedVideoAdListener {
    fun onAdLoaded(ad: RewardedVideoAd)
    fun onAdFailedToLoad(ad: RewardedVideoAd, error: String?)
    fun onAdClicked(ad: RewardedVideoAd)
    fun onPauseForAd(ad: RewardedVideoAd)
    fun onAdShown(ad: RewardedVideoAd)
    fun onUserEarnedIncentive(ad: RewardedVideoAd, reward: AATKitReward?)
}

/** Base of the rewarded video adapters: the app calls load, show and unload, and hears back through the listener. */
abstract class RewardedVideoAd {
    /**
     * Reading this before the first load throws UninitializedPropertyAccessException, since only
     * load assigns it.
     */
    lateinit var activity: Activity
        private set
    open val price: Double = 0.0
    var targetingInformation: Map<String, List<String>>? = null
    var supplyChainData: String? = null
    var config = AdConfig()
    var listener: RewardedVideoAdListener? = null

    fun load(activity: Activity, adId: String, waterfallId: String): Boolean {
        this.activity = activity
        return loadInternal(activity, adId, waterfallId)
    }

    fun show(): Boolean = showInternal()

    fun unload() = unloadInternal()

    protected abstract fun loadInternal(activity: Activity, adId: String, waterfallId: String): Boolean
    protected abstract fun showInternal(): Boolean
    protected abstract fun unloadInternal()

    /**
     * Every notify helper does nothing while listener is null, so events raised before a listener
     * is set are dropped.
     */
    protected fun notifyListenerThatAdWasLoaded() { listener?.onAdLoaded(this) }
    protected fun notifyListenerThatAdFailedToLoad(error: String?) { listener?.onAdFailedToLoad(this, error) }
    protected fun notifyListenerThatAdWasClicked() { listener?.onAdClicked(this) }
    protected fun notifyListenerPauseForAd() { listener?.onPauseForAd(this) }
    protected fun notifyListenerThatAdIsShown() { listener?.onAdShown(this) }
    protected fun notifyListenerThatUserEarnedIncentive(reward: AATKitReward?) { listener?.onUserEarnedIncentive(this, reward) }
}
