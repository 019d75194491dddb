/*
 * Error payload: optional name and key, a message and a numeric code.
 */
package com.norvofen.miniapp

import androidx.annotation.Keep

@Keep
data class JSError (
    var name: String? = "" ,
    var message: String = "",
    var code : Int = 0,
    var key : String? = null
)
