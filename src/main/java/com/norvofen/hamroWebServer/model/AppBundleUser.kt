/*
 * Holds a user's id, display name and photo URL, none nullable.
 */
package com.norvofen.hamroWebServer.model

import androidx.annotation.Keep

@Keep
data class AppBundleUser(
    val uId: String,
    val displayName: String,
    val photoUrl: String
)
