/*
 * Sticker item whose content URI points at its file in the APK assets, while the thumbnail is the
 * string it was given.
 */
package com.norviria.richcontent.stickers

import android.net.Uri

import content.RichContentItem

/**
 * A sticker of a pack shipped in the app's assets (stickerpacks/<directoryName>/<fileName>).
 */
class Sticker(
    private val directoryName: String,
    private val fileName: String,
    private val thumbUri: String,
    val pack: StickerPack
) : RichContentItem {

    override fun getContentUri(): Uri = Uri.parse("file:///android_asset/stickerpacks/$directoryName/$fileName")

    override fun getThumbnailUri(): String = thumbUri
}
