/*
 * Same shape as BiometricsRequest: an action plus an optional string-keyed value map.
 */
package com.norvofen.hamroWebServer.model

import androidx.annotation.Keep

@Keep
data class BiometricsResponse(
    val action: BiometricsAction,
    val value: Map<String, Any>?
)
