/*
 * Checks a Smart AdServer adId, configures the SDK with its site id, and returns the id parts with
 * the joined keyword targeting and supply chain data; a malformed id returns an error before the
 * SDK is touched.
 */
package com.taltator.addapptr.internal.ad.networkhelpers

import android.app.Activity
import com.smartadserver.android.library.model.SASConfiguration
import com.taltator.addapptr.internal.module.ActionResult

object SmartAdServerHelper {
    data class SmartAdServerArguments(val siteId: Long, val pageId: String, val formatId: Long, val target: String?, val supplyChainObject: String?)

    /** The adId is siteId:pageId:formatId; the SDK is configured with the site id. */
    fun initAndPrepareSmartAdServerArguments(activity: Activity, adId: String, targetingInformation: Map<String, List<String>>?, supplyChainData: String?): ActionResult<SmartAdServerArguments> {
        val parts = adId.split(":")
        val siteId = parts.first().toLongOrNull()
        val formatId = parts.last().toLongOrNull()
        /**
         * split always returns at least one element, so first and last cannot throw above;
         * "1:page:x" fails here because formatId is null.
         */
        if (parts.size != 3 || siteId == null || parts[1].isBlank() || formatId == null) {
            return ActionResult.Error("Invalid Smart AdServer adId \"$adId\", expected siteId:pageId:formatId")
        }
        SASConfiguration.configure(activity, siteId)
        // Keyword targeting as key=value pairs, one per value, joined by ';'.
        val target = targetingInformation?.flatMap { (key, values) -> values.map { "$key=$it" } }?.joinToString(";")
        /**
         * A null map gives a null target, while an empty map gives "".
         */
        return ActionResult.Success(SmartAdServerArguments(siteId, parts[1], formatId, target, supplyChainData))
    }
}
