/*
 * Holds a path, a nullable banner ad value defaulting to "default", and country filters readable
 * only through CountryInterface overrides.
 */
package com.norvofen.miniapp

import androidx.annotation.Keep

@Keep
data class BannerAdPath
    constructor(
        val path: String = "",
        val bannerAd: String? = "default",
        private val countryIn: String = "",
        private val countryNotIn: String = "",
    ) : CountryInterface {
    override fun getCountryIn() = countryIn

    override fun getCountryNotIn() = countryNotIn
}
