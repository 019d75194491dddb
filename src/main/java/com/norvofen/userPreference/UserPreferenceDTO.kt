/*
 * Groups a user's preferences by key with extra attributes; all-default fields permit no-argument
 * construction.
 */
package com.norvofen.userPreference

import androidx.annotation.Keep

@Keep
data class UserPreferenceDTO(
    var userId: String = "",
    var groupKey: String = "",
    var preferences: Map<String, PreferenceDTO> = mapOf(),
    var attributes: Map<String, String> = mapOf(),
    var systemTimestamp:Long = 0,
)
