/*
 * Holds the server URL, API key and app id as mutable properties.
 */
package com.norvofen.everestdb.audience

import androidx.annotation.Keep

@Keep
data class AudienceConfig constructor(
    var serverUrl: String,
    var apiKey: String,
    var appId: String
) {}
