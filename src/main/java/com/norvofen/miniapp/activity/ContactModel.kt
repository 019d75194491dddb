/*
 * Serializable holder for one contact's name and phone number parts, with every field defaulting
 * to an empty string.
 */
package com.norvofen.miniapp.activity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ContactModel(
    var firstName: String = "",
    var lastName: String = "",
    var number: String = "",
    var countryCode: String = "",
    var numberType: String = "",
    var regionCode: String = ""
) : Serializable
