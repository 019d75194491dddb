/*
 * Holds one named result, with optional payload data or an error.
 */
package com.norvofen.miniapp

import androidx.annotation.Keep

@Keep
data class JSResponse(var name: String, var data: Any?=null, var error: JSError?=null)
