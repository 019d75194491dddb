/*
 * Holds a list of strings named address, empty by default.
 */
package com.norvofen.miniapp.component

import androidx.annotation.Keep

@Keep
data class PaymentMethod(
    var address: List<String> = arrayListOf()
)
