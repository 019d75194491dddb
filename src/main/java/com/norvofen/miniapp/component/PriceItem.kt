/*
 * A price string with currency and an optional sub text, both nullable.
 */
package com.norvofen.miniapp.component

import androidx.annotation.Keep

@Keep
data class PriceItem(
    var priceWithCurrency: String? = null,
    var subText: String? = null
)
