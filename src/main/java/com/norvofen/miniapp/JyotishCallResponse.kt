/*
 * Pairs a call event string with a ticket id that may be null.
 */
package com.norvofen.miniapp

import androidx.annotation.Keep

@Keep
data class JyotishCallResponse(val callEvent: String, val ticketId: String?)
