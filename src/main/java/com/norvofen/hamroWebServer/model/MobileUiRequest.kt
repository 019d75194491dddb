/*
 * An action with an optional key-value payload sent for a mobile UI request.
 */
package com.norvofen.hamroWebServer.model

import androidx.annotation.Keep

@Keep
data class MobileUiRequest(val action: MobileUiAction, val value: Map<String, Any>?)
