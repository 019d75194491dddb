/*
 * Ties a path to an interstitial ad value ("default" unless given) and returns its country include
 * and exclude strings through CountryInterface.
 */
package com.norvofen.miniapp

import androidx.annotation.Keep

@Keep
data class InterstitialAdPath(
    val path : String = "",
    val interstitialAd : String? = "default",
    private val countryIn: String = "",
    private val countryNotIn: String = ""
) : CountryInterface {
    override fun getCountryIn() = countryIn

    override fun getCountryNotIn() = countryNotIn
}
