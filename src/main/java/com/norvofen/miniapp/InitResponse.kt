/*
 * Pairs a mini app id with a host version, defaulting to getMiniAppVersion().
 */
package com.norvofen.miniapp

import androidx.annotation.Keep

@Keep
class InitResponse private constructor(
    val mini_app_id: String,
    val host_version: Int = getMiniAppVersion()
)
