/*
 * Mutable holder for call inputs: payload, product type, credentials, meeting id and ticket id,
 * all nullable.
 */
package com.norvofen.miniapp.call

import androidx.annotation.Keep
import com.norvofen.miniapp.Credentials

@Keep
data class CallParameter(
    var payload: String?,
    var productType: String?,
    var credentials: Credentials?,
    var meetingId:String?,
    var ticketId:String?
)
