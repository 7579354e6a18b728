/*
 * Validates a Smaato adId, initialises the SDK with its publisher part and returns the ad space
 * part; a bad id gives an error without touching the SDK.
 */
package com.taltator.addapptr.internal.ad.networkhelpers

import android.app.Application
import com.smaato.sdk.rewarded.SmaatoSdk
import com.taltator.addapptr.internal.module.ActionResult

object SmaatoHelper {
    /** The adId is publisherId:adSpaceId; the SDK is initialised with the publisher id. */
    fun initAndExtractAdSpaceId(adId: String, application: Application): ActionResult<String> {
        val parts = adId.split(":")
        // "pub:" splits into two parts with the second blank, so it fails here.
        if (parts.size != 2 || parts.any { it.isBlank() }) {
            return ActionResult.Error("Invalid Smaato adId \"$adId\", expected publisherId:adSpaceId")
        }
        SmaatoSdk.init(application, parts[0])
        return ActionResult.Success(parts[1])
    }
}
