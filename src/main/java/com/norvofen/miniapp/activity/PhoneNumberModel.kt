/*
 * Immutable phone number record whose fields default to empty strings; Serializable, so it can be
 * put into Bundles and Intent extras.
 */
package com.norvofen.miniapp.activity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PhoneNumberModel(
    val number: String = "",
    val countryCode: String = "",
    val numberType: String = "",
    val regionCode: String = ""
) : Serializable
