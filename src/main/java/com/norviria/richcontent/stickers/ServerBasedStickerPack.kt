/*
 * Wraps one backend StickerPackage as a sticker pack. Init wraps each backend sticker in a
 * ServerSticker owned by this pack, and the metadata properties read from the package on every
 * access. generateStickerPacks builds one pack per package and keeps the input order. No local
 * icon is held, so packIcon is null and callers load the cover image through packIconUrl.
 */
package com.norviria.richcontent.stickers

import android.content.Context
import android.graphics.drawable.Drawable

import com.norviria.backend.stickers.StickerPackage

class ServerBasedStickerPack(private val context: Context, private val stickerPackage: StickerPackage) : StickerPack {
    private val stickers: MutableList<ServerSticker> = mutableListOf()

    companion object {
        private val TAG = ServerBasedStickerPack::class.java.simpleName

        @JvmStatic
        fun generateStickerPacks(context: Context, stickerPackages: List<StickerPackage>): List<StickerPack> {
            return stickerPackages.map {
                ServerBasedStickerPack(context, it)
            }
        }
    }

    init {
        stickerPackage.stickers.forEach {
            stickers.add(ServerSticker(it, this))
        }
    }


    override val mimeType: String
        get() = "image/png"
    override val allStickers: List<ServerSticker>
        get() = stickers
    override val creditText: String
        get() = "${stickerPackage.name} by ${stickerPackage.authorName}"
    override val shortName: String
        get() = stickerPackage.name
    override val packIcon: Drawable?
        get() {
            return null
        }
    override val packIconUrl: String
        get() {
            return stickerPackage.coverImage.photoUrl
        }
    override val stickerCount: Int
        get() = stickers.size
    /**
     * Throws IndexOutOfBoundsException outside 0 until stickerCount.
     */
    override fun getSticker(position: Int): ServerSticker {
        return stickers[position]
    }
    override val isPremium: Boolean
        get() = stickerPackage.isPremium

    override fun onEnter() {}
    override fun onExit() {}

}
