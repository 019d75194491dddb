/*
 * Mutable record of one downloadable app bundle; every property has a default, so it can be built
 * without arguments.
 */
package com.norvofen.hamroWebServer.updater

import androidx.annotation.Keep

@Keep
data class HWSAppBundle(
    var bundleId: String = "",
    var appId: String = "",
    var bundleDownloadUrl: String = "",
    var version: String = "",
    var publishedDate: Long = 0L,
    var updatedDate: Long = 0L,
    var isDefault: Boolean = false,
    var host: String = "",
    var isAsset: Boolean = false,
    var isActive: Boolean = false
)
