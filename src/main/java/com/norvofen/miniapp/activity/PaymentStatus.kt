/*
 * Seven checkout states, from start-up through success, failure, insufficient funds and loading
 * funds; each state has its own screen.
 */
package com.norvofen.miniapp.activity

/**
 * Checkout screen states; PaymentActivity shows the screen of each.
 */
enum class PaymentStatus {
    PAYMENT_START_UP,
    PAYMENT_NOT_LINKED,
    PAYMENT_SUCCESS,
    PAYMENT_FAILED,
    PAYMENT_INSUFFICIENT_FUND,
    PAYMENT_INITIATION,
    LOAD_FUND
}
