/*
 * Pairs a nullable, mutable url and accessToken with no default values.
 */
package com.norvofen.miniapp

import androidx.annotation.Keep

@Keep
data class Credentials(var url: String?, var accessToken: String?)
