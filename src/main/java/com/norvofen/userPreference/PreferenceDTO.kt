/*
 * Holds one preference value with string metadata; every field defaults empty.
 */
package com.norvofen.userPreference

import androidx.annotation.Keep

@Keep
data class PreferenceDTO(
    var stringData: String = "",
    var metadataMap: Map<String, String> = mapOf()
)
