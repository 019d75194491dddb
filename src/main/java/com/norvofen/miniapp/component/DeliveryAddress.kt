/*
 * Wraps a list of Address entries, empty unless one is given.
 */
package com.norvofen.miniapp.component

import androidx.annotation.Keep
import com.norvofen.miniapp.pay.Address

@Keep
data class DeliveryAddress(
    var address: List<Address> = arrayListOf()
)
