// Plain stand-in for the Tappx SDK (an ad service, not rebuilt here); see the README.
package com.tappx.sdk.android

import android.app.Activity

enum class TappxAdError { NO_FILL }

interface TappxRewardedVideoListener {
    fun onRewardedVideoLoaded(rewardedVideo: TappxRewardedVideo?)
    fun onRewardedVideoLoadFailed(rewardedVideo: TappxRewardedVideo?, error: TappxAdError?)
    fun onRewardedVideoStart(rewardedVideo: TappxRewardedVideo?)
    fun onRewardedVideoPlaybackFailed(rewardedVideo: TappxRewardedVideo?)
    fun onRewardedVideoClosed(rewardedVideo: TappxRewardedVideo?)
    fun onRewardedVideoCompleted(rewardedVideo: TappxRewardedVideo?)
    fun onRewardedVideoClicked(rewardedVideo: TappxRewardedVideo?)
}

class TappxRewardedVideo(activity: Activity, key: String) {
    private var listener: TappxRewardedVideoListener? = null
    var isReady = false
        private set

    fun setListener(listener: TappxRewardedVideoListener?) {
        this.listener = listener
    }

    fun loadAd() {
        if (noFill) {
            listener?.onRewardedVideoLoadFailed(this, TappxAdError.NO_FILL)
        } else {
            isReady = true
            listener?.onRewardedVideoLoaded(this)
        }
    }

    /**
     * Plays nothing and fires start, completed and closed at once, whereas the real SDK shows a
     * video first; noFill has no counterpart there.
     */
    fun show() {
        isReady = false
        listener?.onRewardedVideoStart(this)
        listener?.onRewardedVideoCompleted(this)
        listener?.onRewardedVideoClosed(this)
    }

    fun destroy() {
        listener = null
        isReady = false
    }

    companion object {
        var noFill = false
    }
}
