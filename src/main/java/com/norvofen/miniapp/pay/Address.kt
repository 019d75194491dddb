/*
 * Address string plus checked flag on an EverestModel base, defaulting to empty and unchecked.
 */
package com.norvofen.miniapp.pay

import androidx.annotation.Keep
import com.norvofen.everestdb.EverestModel

@Keep
data class Address(
    var address: String = "",
    var isChecked: Boolean = false
) : EverestModel()
