/*
 * Holds a user's id, display name, photo URL, email, mobile number and optional internal profile,
 * all nullable and marked for kotlinx serialization. Because the constructor is private, code
 * outside the class creates instances through the nested Builder.
 */
package com.norvofen.miniapp

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
class MinAppUser private constructor(val id: String?, val display_name: String?, val photo_url: String?, val email: String?, val mobile_number: String?, val internal_profile: InternalProfile?) {
    /**
     * Each with* call sets one field and returns this same builder through apply, so calls chain;
     * build() passes the current values to the private constructor.
     */
    data class Builder(
        private var id: String? = null, private var displayName: String? = null,
        private var photoUrl: String? = null, private var email: String? = null, private var mobileNumber: String? = null,
        private var internal_profile: InternalProfile? = null) {
        fun withId(id: String?) = apply { this.id = id }
        fun withDisplayName(displayName: String?) = apply { this.displayName = displayName }
        fun withPhotoUrl(photoUrl: String?) = apply { this.photoUrl = photoUrl }
        fun withEmail(email: String?) = apply { this.email = email }
        fun withInternalProfile(internalProfile: InternalProfile?) =
            apply { this.internal_profile = internalProfile }
        fun build() = MinAppUser(id, displayName, photoUrl, email, mobileNumber, internal_profile)
    }
}
