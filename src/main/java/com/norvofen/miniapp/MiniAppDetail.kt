/*
 * Pairs a possibly null mini app with its status; both fields can be reassigned.
 */
package com.norvofen.miniapp

import androidx.annotation.Keep

@Keep
data class MiniAppDetail(var miniApp: MiniApp?, var status: Status)
