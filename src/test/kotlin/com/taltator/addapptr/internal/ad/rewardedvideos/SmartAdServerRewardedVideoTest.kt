/*
 * Covers both Smart AdServer load paths, direct and auction, plus targeting, readiness and adId
 * checks. setUp resets the SDK's global switches because they outlive each test instance.
 */
package com.taltator.addapptr.internal.ad.rewardedvideos

import android.app.Activity
import com.smartadserver.android.library.headerbidding.SASBiddingManager
import com.smartadserver.android.library.rewarded.SASRewardedVideoManager
import com.taltator.addapptr.internal.ad.AdConfig
import org.junit.Before
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmartAdServerRewardedVideoTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).get()
    private val listener = RecordingListener()
    private val ad = SmartAdServerRewardedVideo().also { it.listener = listener }

    @Before
    fun setUp() {
        SASRewardedVideoManager.noFill = false
        SASBiddingManager.bidCpm = null
    }

    @Test
    fun directPathLoadsAndShowsWithReward() {
        assertTrue(ad.load(activity, "1:page:2", "w"))
        assertTrue(ad.show())
        // The reward amount 10.0 arrives as the string "10.0", and price stays 0.0 on the direct
        // path.
        assertEquals(listOf("loaded", "pause", "shown", "incentive: AATKitReward(name=coins, value=10.0)"), listener.events)
        assertEquals(0.0, ad.price, 0.0)
    }

    @Test
    fun auctionPathTakesTheBidPrice() {
        SASBiddingManager.bidCpm = 1.5
        ad.config = AdConfig(isRtaRule = true)
        assertTrue(ad.load(activity, "1:page:2", "w"))
        // The auction path reports loaded without showing, and price takes the 1.5 cpm from the
        // bid.
        assertEquals(listOf("loaded"), listener.events)
        assertEquals(1.5, ad.price, 0.0)
    }

    @Test
    fun noBidReportsTheFailure() {
        ad.config = AdConfig(isRtaRule = true)
        assertTrue(ad.load(activity, "1:page:2", "w"))
        // With bidCpm null the bidding manager fails with "No bid for ...". load still returns
        // true, and the ad cannot be shown afterwards.
        assertTrue(listener.events.single().startsWith("failed: No bid"))
        assertFalse(ad.show())
    }

    @Test
    fun noFillReportsThePlacementWithItsTargeting() {
        SASRewardedVideoManager.noFill = true
        ad.targetingInformation = mapOf("sport" to listOf("golf", "tennis"), "age" to listOf("30"))
        ad.supplyChainData = "1.0,1!a.com,7,1"
        assertTrue(ad.load(activity, "1:page:2", "w"))
        val failure = listener.events.single()
        // The golf and tennis values become two sport= pairs, in map order. The supply chain
        // string passes unchanged into the placement text of the error.
        assertTrue(failure, "keywordTargeting=sport=golf;sport=tennis;age=30, supplyChainObject=1.0,1!a.com,7,1" in failure)
    }

    @Test
    fun showsOnlyWhenReady() {
        assertFalse(ad.show())
        ad.load(activity, "1:page:2", "w")
        // unload clears readiness, so show is false again.
        ad.unload()
        assertFalse(ad.show())
    }

    @Test
    fun malformedAdIdFailsTheLoad() {
        // The formatId "x" is not a number.
        assertFalse(ad.load(activity, "1:page:x", "w"))
        val failure = listener.events.single()
        assertTrue(failure, failure.startsWith("failed: ") && "1:page:x" in failure)
    }
}
