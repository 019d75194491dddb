/*
 * Holds a serializable authorization record for a mini app: ids, an access token, a user profile,
 * expiry values and timestamps, plus the host version. The constructor is private, so the nested
 * Builder is how callers create instances. Each Builder setter stores one value and returns the
 * same builder for chaining, and build copies whatever has been set.
 */
package com.norvofen.miniapp

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
class MiniAppAuthUser private constructor(
    val mini_app_id: String?,
    val access_token: String?,
    val user_profile: MinAppUser?,
    var expires_in: String?,
    val expires_at: Long = 0L,
    val created_at: Long = 0L,
    val host_version: Int = getMiniAppVersion(),
) {
    /**
     * A data class, so two builders holding equal values compare equal.
     */
    data class Builder(
        private var miniAppId: String? = null,
        private var accessToken: String? = null,
        private var expireIn: String? = null,
        private var userProfile: MinAppUser? = null,
        private var expiresAt: Long = 0L,
        private var createAt: Long = 0L
    ) {
        fun setAccessToken(accessToken: String?): Builder {
            this.accessToken = accessToken
            return this
        }

        /**
         * host_version is not passed here, so each build call takes its default from
         * getMiniAppVersion() at that moment.
         */
        fun build(): MiniAppAuthUser {
            return MiniAppAuthUser(
                mini_app_id = miniAppId,
                access_token = accessToken,
                expires_in = expireIn,
                expires_at = expiresAt,
                created_at = createAt,
                user_profile = userProfile
            )
        }

        fun setCreateAt(createAt: Long): Builder {
            this.createAt = createAt
            return this
        }

        fun setExpiresAt(expiresAt: Long): Builder {
            this.expiresAt = expiresAt
            return this
        }

        fun setExpireIn(expireIn: String?): Builder {
            this.expireIn = expireIn
            return this
        }

        fun setMiniAppId(miniAppId: String?): Builder {
            this.miniAppId = miniAppId
            return this
        }

        fun setUserProfile(userProfile: MinAppUser?): Builder {
            this.userProfile = userProfile
            return this
        }
    }
}
