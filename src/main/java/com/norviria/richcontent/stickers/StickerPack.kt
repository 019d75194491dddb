package com.norviria.richcontent.stickers

/**
 * A pack of stickers in the sticker panel; its type decides whether an editor can take them.
 */
interface StickerPack {
    val mimeType: String
    val creditText: String
}
