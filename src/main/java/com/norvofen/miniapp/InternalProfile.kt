/*
 * Holds verified, admin and suspended flags plus a list of business strings. The constructor is
 * private, so code creates instances through Builder, or kotlinx serialization decodes them.
 */
package com.norvofen.miniapp

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
class InternalProfile private constructor(
    var verified: Boolean = false,
    var admin: Boolean = false,
    var suspended: Boolean = false,
    var businesses: List<String> = emptyList()
) {
    /**
     * Each setter returns this same builder through apply, so calls chain; fields left unset stay
     * false or an empty list.
     */
    data class Builder(
        private var verified: Boolean = false,
        private var admin: Boolean = false,
        private var suspended: Boolean = false,
        private var businesses: List<String> = emptyList()
    ) {
        fun verified(value: Boolean) = apply { verified = value }
        fun admin(value: Boolean) = apply { admin = value }
        fun suspended(value: Boolean) = apply { suspended = value }
        fun businesses(value: List<String>) = apply { businesses = value }
        fun build() = InternalProfile(verified, admin, suspended, businesses)
    }
}
