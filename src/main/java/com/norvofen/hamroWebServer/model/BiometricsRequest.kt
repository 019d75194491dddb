/*
 * Pairs a biometrics action with an optional string-keyed map of values.
 */
package com.norvofen.hamroWebServer.model

import androidx.annotation.Keep

@Keep
data class BiometricsRequest(
    val action: BiometricsAction,
    val value: Map<String, Any>?
)
