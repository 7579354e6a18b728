/*
 * Checks the Tappx adapter through its listener events: a full cycle, a blank key, a no-fill load,
 * and show before and after a load.
 */
package com.taltator.addapptr.internal.ad.rewardedvideos

import android.app.Activity
import com.tappx.sdk.android.TappxRewardedVideo as TappxSdkVideo
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TappxRewardedVideoTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).get()
    private val listener = RecordingListener()
    private val ad = TappxRewardedVideo().also { it.listener = listener }

    @Test
    fun loadsAndShowsWithIncentive() {
        TappxSdkVideo.noFill = false
        assertTrue(ad.load(activity, "key", "w"))
        assertTrue(ad.show())
        // No reward object is expected, since the SDK's completion callback carries none.
        assertEquals(listOf("loaded", "pause", "shown", "incentive: null"), listener.events)
    }

    @Test
    fun blankKeyFailsSilently() {
        // A blank key fails with no listener event, whereas the other adapters' tests expect a
        // malformed adId to be reported as a failure.
        assertFalse(ad.load(activity, " ", "w"))
        assertEquals(emptyList<String>(), listener.events)
    }

    @Test
    fun noFillReportsTheError() {
        TappxSdkVideo.noFill = true
        assertTrue(ad.load(activity, "key", "w"))
        assertEquals(listOf("failed: NO_FILL"), listener.events)
    }

    @Test
    fun showsOnlyALoadedVideo() {
        TappxSdkVideo.noFill = false
        // show is false before any load and again after unload.
        assertFalse(ad.show())
        ad.load(activity, "key", "w")
        ad.unload()
        assertFalse(ad.show())
    }
}
