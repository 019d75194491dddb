/*
 * Four checkout kinds: an action, a delivery address, a payment status and adding a delivery
 * address.
 */
package com.norvofen.miniapp.pay

enum class CheckoutType {
    ACTION,
    DELIVERY_ADDRESS,
    PAYMENT_STATUS,
    ADD_DELIVERY_ADDRESS
}
