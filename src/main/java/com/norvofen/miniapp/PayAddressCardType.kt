/*
 * Each value's type number sets its position, from 0 for HEADER up to 3 for BOTH.
 */
package com.norvofen.miniapp

/**
 * Place of an address card in its group; type is the PayAddressCard cardType attribute value.
 */
enum class PayAddressCardType(val type: Int) {
    HEADER(0),
    BODY(1),
    FOOTER(2),
    BOTH(3)
}
