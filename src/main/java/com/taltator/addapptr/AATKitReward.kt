package com.taltator.addapptr

/** The reward handed to the app: the currency's name and the amount, both as strings. */
data class AATKitReward(val name: String, val value: String)
