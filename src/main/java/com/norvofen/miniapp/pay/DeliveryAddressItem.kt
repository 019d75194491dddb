/*
 * Checkout entry for a delivery address, whose text is copied from address.address at
 * construction.
 */
package com.norvofen.miniapp.pay

import androidx.annotation.Keep
import com.norvofen.miniapp.PayAddressCardType

@Keep
data class DeliveryAddressItem(
    var address: Address,
    var position: PayAddressCardType
) : PayItem(address.address, CheckoutType.DELIVERY_ADDRESS)
