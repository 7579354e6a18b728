/*
 * Connects Tappx rewarded video to the shared RewardedVideoAd lifecycle. loadInternal sets up the
 * SDK through TappxHelper, creates a new Tappx video object, attaches a listener and starts the
 * load, and the result arrives through that listener. showInternal plays the video only when the
 * SDK reports it ready. unloadInternal destroys and releases the object.
 */
package com.taltator.addapptr.internal.ad.rewardedvideos

import android.app.Activity
import com.taltator.addapptr.internal.ad.RewardedVideoAd
import com.taltator.addapptr.internal.ad.networkhelpers.TappxHelper
import com.tappx.sdk.android.TappxAdError
import com.tappx.sdk.android.TappxRewardedVideoListener

class TappxRewardedVideo : RewardedVideoAd() {
    /**
     * Created anew on each load and cleared by unloadInternal, so it is null before a load and
     * after an unload.
     */
    var tappxRewardedVideo: com.tappx.sdk.android.TappxRewardedVideo? = null

    /**
     * True only when an instance exists and the SDK reports it ready. In every other case nothing
     * is shown and false is returned.
     */
    override fun showInternal(): Boolean = tappxRewardedVideo?.let {
        if (it.isReady) {
            it.show(); true
        } else false
    } ?: false

    override fun unloadInternal() {
        tappxRewardedVideo?.destroy()
        tappxRewardedVideo = null
    }

    override fun loadInternal(activity: Activity, adId: String, waterfallId: String): Boolean {
        // When setup fails, false is returned before any ad object is created.
        if (!TappxHelper.init(activity, adId)) {
            return false
        }

        // The SDK class has the same simple name as this class, so it must be written with its
        // full package name.
        tappxRewardedVideo = com.tappx.sdk.android.TappxRewardedVideo(activity, adId)
        tappxRewardedVideo?.setListener(createTappxRewardedVideoListener())
        tappxRewardedVideo?.loadAd()
        return true
    }

    private fun createTappxRewardedVideoListener(): TappxRewardedVideoListener {
        return object : TappxRewardedVideoListener {
            override fun onRewardedVideoLoaded(rewardedVideo: com.tappx.sdk.android.TappxRewardedVideo?) {
                notifyListenerThatAdWasLoaded()
            }

            override fun onRewardedVideoLoadFailed(rewardedVideo: com.tappx.sdk.android.TappxRewardedVideo?, error: TappxAdError?) {
                // The error parameter is nullable, and calling toString on a null error gives the
                // text "null".
                notifyListenerThatAdFailedToLoad(error.toString())
            }

            override fun onRewardedVideoStart(rewardedVideo: com.tappx.sdk.android.TappxRewardedVideo?) {
                // Pause is signalled before shown, the same order the host sees from the other
                // rewarded adapters.
                notifyListenerPauseForAd()
                notifyListenerThatAdIsShown()
            }

            override fun onRewardedVideoPlaybackFailed(rewardedVideo: com.tappx.sdk.android.TappxRewardedVideo?) {
                // unused
            }

            override fun onRewardedVideoClosed(rewardedVideo: com.tappx.sdk.android.TappxRewardedVideo?) {
                // unused
            }

            override fun onRewardedVideoCompleted(rewardedVideo: com.tappx.sdk.android.TappxRewardedVideo?) {
                // The incentive is granted when playback completes, and no reward details are
                // passed.
                notifyListenerThatUserEarnedIncentive(null)
            }

            override fun onRewardedVideoClicked(rewardedVideo: com.tappx.sdk.android.TappxRewardedVideo?) {
                notifyListenerThatAdWasClicked()
            }
        }
    }
}
