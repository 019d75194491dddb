/*
 * Carries a playback action, track list, seek position and track index; defaults are NONE, empty,
 * zero, zero.
 */
package com.norvofen.hamroWebServer.model

import androidx.annotation.Keep

@Keep
class AudioRequest(
    var action: AudioAction = AudioAction.NONE,
    var audioItems: List<AudioItem> = listOf(),
    var seekTo: Long = 0,
    var audioIndex: Int = 0
)
