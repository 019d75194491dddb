/*
 * Base for checkout list entries: display text plus a CheckoutType tag that each subclass fixes.
 */
package com.norvofen.miniapp.pay

import androidx.annotation.Keep

@Keep
open class PayItem(
    var text: String,
    var type: CheckoutType
)
