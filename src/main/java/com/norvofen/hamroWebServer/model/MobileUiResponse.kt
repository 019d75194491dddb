/*
 * An action with an optional key-value payload returned for a mobile UI request.
 */
package com.norvofen.hamroWebServer.model

import androidx.annotation.Keep

@Keep
data class MobileUiResponse(val action: MobileUiAction, val value: Map<String, Any>?)
