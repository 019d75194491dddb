/*
 * Pairs a host string with an app id; @Keep guards it from shrinker renaming.
 */
package com.norvofen.hamroWebServer.model

import androidx.annotation.Keep

@Keep
class AppBundleInfo(val host: String, val appId: String)
