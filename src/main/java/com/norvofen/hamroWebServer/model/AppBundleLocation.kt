/*
 * Holds location details, every field a nullable string, with coordinates kept as text.
 */
package com.norvofen.hamroWebServer.model

import androidx.annotation.Keep

@Keep
data class AppBundleLocation(
    val countryCode: String?,
    val city: String?,
    val timezone: String?,
    val latitude: String?,
    val longitude: String?
)
