/*
 * A subscription action with an optional key-value payload, returned as a response.
 */
package com.norvofen.hamroWebServer.model

import androidx.annotation.Keep

@Keep
data class SubscriptionResponse(val action: SubscriptionAction, val value: Map<String, Any>?)
