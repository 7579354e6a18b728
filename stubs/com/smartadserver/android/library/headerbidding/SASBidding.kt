// Plain stand-in for the Smart AdServer SDK (an ad service, not rebuilt here); see the README.
package com.smartadserver.android.library.headerbidding

import android.content.Context
import com.smartadserver.android.library.model.SASAdPlacement

enum class SASBiddingFormatType { REWARDED_VIDEO }

class SASBiddingAdPrice(val cpm: Double, val currency: String)

class SASBiddingAdResponse(val biddingAdPrice: SASBiddingAdPrice, val adPlacement: SASAdPlacement)

class SASBiddingManager(context: Context, private val placement: SASAdPlacement, formatType: SASBiddingFormatType, private val currency: String, private val listener: SASBiddingManagerListener) {
    interface SASBiddingManagerListener {
        fun onBiddingManagerAdLoaded(sasBiddingAdResponse: SASBiddingAdResponse)
        fun onBiddingManagerAdFailedToLoad(e: Exception)
    }

    /**
     * Answers at once from the bidCpm switch, which the real manager lacks; the real one requests
     * a bid over the network.
     */
    fun load() {
        val cpm = bidCpm
        if (cpm == null) {
            listener.onBiddingManagerAdFailedToLoad(Exception("No bid for $placement"))
        } else {
            listener.onBiddingManagerAdLoaded(SASBiddingAdResponse(SASBiddingAdPrice(cpm, currency), placement))
        }
    }

    companion object {
        var bidCpm: Double? = null
    }
}
