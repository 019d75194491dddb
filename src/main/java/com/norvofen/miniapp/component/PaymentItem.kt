/*
 * Four optional fields for one payment entry: product name, product image and two text lines.
 */
package com.norvofen.miniapp.component

import androidx.annotation.Keep

@Keep
data class PaymentItem(
    var productName: String? = null,
    var productImage: String? = null,
    var firstText: String? = null,
    var secondText: String? = null
)
