/*
 * Checks the Smaato adapter through its listener events: a full load, show and unload cycle, a
 * malformed adId and a no-fill load.
 */
package com.taltator.addapptr.internal.ad.rewardedvideos

import android.app.Activity
import com.smaato.sdk.rewarded.RewardedInterstitial
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmaatoRewardedVideoTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).get()
    private val listener = RecordingListener()
    /**
     * JUnit builds a fresh instance per test, so listener and ad start empty; noFill is global, so
     * tests that load set it first.
     */
    private val ad = SmaatoRewardedVideo().also { it.listener = listener }

    @Test
    fun loadsAndShowsWithIncentive() {
        RewardedInterstitial.noFill = false
        assertTrue(ad.load(activity, "pub:space", "w"))
        assertTrue(ad.show())
        ad.unload()
        // A null reward is expected, as the SDK's onAdReward carries no amount.
        assertEquals(listOf("loaded", "pause", "shown", "incentive: null"), listener.events)
    }

    @Test
    fun malformedAdIdFailsTheLoad() {
        assertFalse(ad.load(activity, "pub:", "w"))
        val failure = listener.events.single()
        assertTrue(failure, failure.startsWith("failed: ") && "pub:" in failure)
    }

    @Test
    fun noFillReportsTheError() {
        RewardedInterstitial.noFill = true
        // load still returns true, because the failure arrives only through the listener.
        assertTrue(ad.load(activity, "pub:space", "w"))
        assertEquals(listOf("failed: NO_AD_AVAILABLE"), listener.events)
    }
}
