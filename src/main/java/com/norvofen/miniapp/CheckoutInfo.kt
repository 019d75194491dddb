/*
 * Describes a checkout as mutable fields with empty or zero defaults; Serializable allows writing
 * it with Java serialization.
 */
package com.norvofen.miniapp

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CheckoutInfo
constructor(
    var amount: Double = 0.0,
    var remarks: String = "",
    var currency: String = "",
    var shopName: String = "",
    var miniAppId: String = "",
    var miniAppUrl: String = "",
    var displayAmount: String = "",
) : Serializable
