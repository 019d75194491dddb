/*
 * Pairs an authentication response with a numeric expiry time for its token.
 */
package com.norvofen.everestdb

import androidx.annotation.Keep
import app.miniapp.AuthenticateResponse

@Keep
data class MiniAppUser(
    var user: AuthenticateResponse,
    var tokenExpireTime: Long
)
