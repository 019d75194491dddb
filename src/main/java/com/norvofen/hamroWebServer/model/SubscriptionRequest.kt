/*
 * A subscription action with an optional key-value payload, sent as a request.
 */
package com.norvofen.hamroWebServer.model

import androidx.annotation.Keep

@Keep
data class SubscriptionRequest(val action: SubscriptionAction, val value: Map<String, Any>?)
