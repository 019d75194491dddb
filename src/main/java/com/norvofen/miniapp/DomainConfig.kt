/*
 * Groups a required name with three optional path lists, each null when omitted.
 */
package com.norvofen.miniapp

import androidx.annotation.Keep

@Keep
data class DomainConfig(
    val name: String,
    val pullToRefreshPath: List<String>? = null,
    val bannerAdPaths: List<BannerAdPath>? = null,
    val interstitialAdPaths: List<InterstitialAdPath>? = null,
)
