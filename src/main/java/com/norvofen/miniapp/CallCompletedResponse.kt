/*
 * Holds one mutable completion flag, kept from shrinking by @Keep.
 */
package com.norvofen.miniapp

import androidx.annotation.Keep

@Keep
data class CallCompletedResponse(
    var isCompleted: Boolean,
)
