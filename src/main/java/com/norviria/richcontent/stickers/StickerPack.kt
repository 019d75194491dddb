/*
 * The sticker panel reads each pack through this contract: display data, stickers by index, and
 * enter and exit hooks. Metadata mirrors the display fields as read from a pack's file.
 */
package com.norviria.richcontent.stickers

import android.graphics.drawable.Drawable

import content.RichContentItem

/**
 * A pack of stickers in the sticker panel; its type decides whether an editor can take them.
 */
interface StickerPack {
    val mimeType: String
    val creditText: String
    val shortName: String
    val isPremium: Boolean
    val allStickers: List<RichContentItem>
    val packIcon: Drawable?
    val packIconUrl: String?
    val stickerCount: Int

    /**
     * Positions run from 0 to stickerCount - 1, matching the grid's indices.
     */
    fun getSticker(position: Int): RichContentItem

    fun onEnter()

    fun onExit()

    /**
     * A pack's meta.json.
     */
    class Metadata(
        val mimeType: String,
        val creditText: String,
        val shortName: String,
        val premium: Boolean,
        val iconFileName: String
    )
}
