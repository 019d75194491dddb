/*
 * Adapts a backend sticker to a rich-content item: its content comes from the white-background
 * photo URL and its thumbnail from the plain photo URL.
 */
package com.norviria.richcontent.stickers

import android.net.Uri

import com.norviria.backend.model.Sticker

import content.RichContentItem

class ServerSticker(private val sticker: Sticker, val pack: StickerPack) : RichContentItem {

    override fun getContentUri(): Uri {
        return Uri.parse(sticker.photoWhiteBgUrl)
    }

    override fun getThumbnailUri(): String {
        return sticker.photoUrl
    }
}
