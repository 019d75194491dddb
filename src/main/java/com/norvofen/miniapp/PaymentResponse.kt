/*
 * Pairs a payment's transaction id with its error message and keeps it from shrinking.
 */
package com.norvofen.miniapp

import androidx.annotation.Keep

@Keep
internal data class PaymentResponse(
    var transactionId: String,
    var errorMessage: String
)
