package com.norvofen.miniapp

import androidx.annotation.Keep

/**
 * Kept from shrinking and renaming. Every field has a default; bannerAd falls back to "default",
 * not null.
 */
@Keep
data class BannerAdPath
    constructor(
        val path: String = "",
        val bannerAd: String? = "default",
        override val countryIn: String = "",
        override val countryNotIn: String = "",
    ) : CountryInterface
