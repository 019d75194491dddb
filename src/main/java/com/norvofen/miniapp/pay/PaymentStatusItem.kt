/*
 * Checkout entry for a payment outcome, with status used as the displayed text.
 */
package com.norvofen.miniapp.pay

import androidx.annotation.Keep

@Keep
data class PaymentStatusItem(
    var isSucess: Boolean,
    var status: String
) : PayItem(status, CheckoutType.PAYMENT_STATUS)
