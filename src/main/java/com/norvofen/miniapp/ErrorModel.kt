/*
 * Holds what an error screen shows: a message, an error category, a primary button label, an icon
 * resource, and whether a second cancel button appears, with its label.
 */
package com.norvofen.miniapp

import androidx.annotation.Keep
import com.norvofen.everestdb.DrawableRes
import java.io.Serializable

@Keep
data class ErrorModel private constructor(
    var errorText: String = "Something went wrong. Please try again",
    var type: ERROR_TYPE = ERROR_TYPE.UNKOWN_ERROR,
    var buttonText: String = "Retry",
     var icon : Int = DrawableRes.errorIcon,
     var needsBothAction : Boolean = false,
     var cancelText: String = "Cancel",
) : Serializable {
    companion object
}
