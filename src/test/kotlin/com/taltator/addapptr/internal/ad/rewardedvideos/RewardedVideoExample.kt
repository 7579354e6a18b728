/*
 * Runs one adapter end to end under Robolectric, picked and configured through JVM system
 * properties, and prints each result and listener event instead of asserting.
 */
package com.taltator.addapptr.internal.ad.rewardedvideos

import android.app.Activity
import com.smaato.sdk.rewarded.RewardedInterstitial
import com.smartadserver.android.library.headerbidding.SASBiddingManager
import com.smartadserver.android.library.rewarded.SASRewardedVideoManager
import com.taltator.addapptr.internal.ad.AdConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The library's example: the app's part, not a test. The README tells how to run it. */
@RunWith(RobolectricTestRunner::class)
class RewardedVideoExample {
    @Test
    fun run() {
        // A missing property reads as null, and String?.toBoolean() gives false for null, so fill
        // and the direct load path are the defaults.
        val noFill = System.getProperty("noFill").toBoolean()
        RewardedInterstitial.noFill = noFill
        SASRewardedVideoManager.noFill = noFill
        com.tappx.sdk.android.TappxRewardedVideo.noFill = noFill
        // With no -Dcpm the bid is null, so the auction path reports no bid.
        SASBiddingManager.bidCpm = System.getProperty("cpm")?.toDouble()

        val ad = when (val network = System.getProperty("network")) {
            "smaato" -> SmaatoRewardedVideo()
            "smartadserver" -> SmartAdServerRewardedVideo()
            "tappx" -> TappxRewardedVideo()
            else -> error("unknown -Dnetwork=$network, expected smaato, smartadserver or tappx")
        }
        // Set before load, since the flag picks the load path.
        ad.config = AdConfig(isRtaRule = System.getProperty("rta").toBoolean())
        ad.listener = object : RecordingListener() {
            // Printing instead of storing leaves events empty.
            override fun record(event: String) = println("listener: $event")
        }
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        println("load: " + ad.load(activity, System.getProperty("adId", ""), "example"))
        println("show: " + ad.show())
        println("price: " + ad.price)
        ad.unload()
    }
}
