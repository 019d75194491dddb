/*
 * Checkout entry for an action, with title as its displayed text.
 */
package com.norvofen.miniapp.pay

import androidx.annotation.Keep

@Keep
data class ActionItem(
    var component: PayComponent,
    var title: String
) : PayItem(title, CheckoutType.ACTION)
