/*
 * Holds one subscription record; @Keep preserves it under code shrinking, and version stays
 * mutable.
 */
package com.norvofen.subscription

import androidx.annotation.Keep

@Keep
data class SubscriptionDTO(
    val appId: String,
    val userId: String,
    val productId: String,
    val expiresIn: Long,
    val created: Long,
    val planType: String,
    val features: List<String> = listOf(),
    var version: Int = 0
)
