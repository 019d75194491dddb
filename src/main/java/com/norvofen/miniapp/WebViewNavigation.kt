/*
 * Holds whether a web view can go back or forward, both false by default.
 */
package com.norvofen.miniapp

import androidx.annotation.Keep

@Keep
data class WebViewNavigation(
    var canMoveBack: Boolean = false,
    var canMoveForward: Boolean = false
)
