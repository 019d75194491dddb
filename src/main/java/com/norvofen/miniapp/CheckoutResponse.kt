/*
 * Holds nullable address and txnId strings, each defaulting to empty.
 */
package com.norvofen.miniapp

import androidx.annotation.Keep

@Keep
data class CheckoutResponse
constructor(
    var address: String? = "",
    var txnId: String? = "",
)
