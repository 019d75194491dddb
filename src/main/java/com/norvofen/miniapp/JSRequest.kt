/*
 * Named request with an optional parameter map and a result string.
 */
package com.norvofen.miniapp

import androidx.annotation.Keep

@Keep
data class JSRequest(
    var name: String,
    var params: Map<String, Any>?,
    var result: String
)
