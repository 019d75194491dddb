package com.norvofen.miniapp

import androidx.annotation.Keep

/**
 * Both country filters default to empty; interstitialAd defaults to "default" and may be null.
 */
@Keep
data class InterstitialAdPath(
    val path : String = "",
    val interstitialAd : String? = "default",
    override val countryIn: String = "",
    override val countryNotIn: String = ""
) : CountryInterface
