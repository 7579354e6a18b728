package com.taltator.addapptr.internal.ad.networkhelpers

import android.app.Activity

object TappxHelper {
    /** The adId is the Tappx app key. */
    fun init(activity: Activity, adId: String): Boolean = adId.isNotBlank()
}
