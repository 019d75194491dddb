/*
 * Holds one audio track's metadata and playback state in mutable fields; a new item starts with
 * status NONE, position and duration at zero, and the remaining details null.
 */
package com.norvofen.hamroWebServer.model

import androidx.annotation.Keep

@Keep
class AudioItem(
    var id: Long,
    var audioStatus: AudioStatus = AudioStatus.NONE,
    var mediaUri: String? = null,
    var title: String? = null,
    var subtitle: String? = null,
    var position: Long = 0,
    var duration: Long = 0,
    var albumArt: String? = null,
    var isLive: Boolean? = null
) {
    /**
     * As a plain class it gets no generated toString, so this spells out every field.
     */
    override fun toString(): String {
        return "AudioItem(id=$id, audioStatus=$audioStatus, mediaUri=$mediaUri, title=$title, subtitle=$subtitle, position=$position, duration=$duration, albumArt=$albumArt, isLive=$isLive)"
    }
}
