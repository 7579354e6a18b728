// Plain stand-in for the Smart AdServer SDK (an ad service, not rebuilt here); see the README.
package com.smartadserver.android.library.model

import android.content.Context

object SASConfiguration {
    var siteId: Long? = null
        private set

    fun configure(context: Context, siteId: Long) {
        this.siteId = siteId
    }
}

data class SASAdPlacement(val siteId: Long, val pageId: String, val formatId: Long, val keywordTargeting: String?, val supplyChainObject: String?)

class SASAdElement

enum class SASAdStatus { NOT_AVAILABLE, READY }

class SASReward(val currency: String, val amount: Double)
