/*
 * Loads sticker packs bundled in the app's assets. readFromDefaultDirectory scans each
 * subdirectory of stickerpacks and builds a pack only where meta.json is present. Each constructor
 * call reads meta.json with Gson into the pack's fields, decodes and scales the icon, and turns
 * the remaining directory entries into Sticker objects that point back to this pack. The sticker
 * list is filled once during construction and then served by position. An IOException while
 * building one pack drops only that pack.
 */
package com.norviria.richcontent.stickers

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log

import com.google.gson.Gson
import com.norviria.R

import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.util.Arrays

import app.util.DisplayUtils

class AssetBasedStickerPack(private val context: Context, directoryName: String) : StickerPack {
    override val mimeType: String
    override val creditText: String
    override val shortName: String
    override val isPremium: Boolean
    private val icon: Drawable?

    companion object {
        private const val MAIN_STICKER_DIR: String = "stickerpacks"
        private val TAG = AssetBasedStickerPack::class.java.simpleName
        private const val METADATA_FILE = "meta.json"
        private const val THUMBS_DIR = "thumbs"

        @JvmStatic
        fun readFromDefaultDirectory(context: Context): List<StickerPack> {
            // Packs are collected in the order the asset manager lists directories. A failure
            // while listing the root stops the scan and returns whatever was added before it.
            val stickerPacks = mutableListOf<StickerPack>()
            val assetManager = context.assets
            try {
                val assetBasedStickerDirs = assetManager.list(MAIN_STICKER_DIR)
                    ?: throw IOException("assets.list(MAIN_STICKER_DIR) returned null")

                for (dirName in assetBasedStickerDirs) {
                    val assetPath = File(MAIN_STICKER_DIR, dirName).path

                    val stickerDirFiles = assetManager.list(assetPath)
                    // Directories that list as null or have no meta.json are skipped without
                    // logging.
                    if (stickerDirFiles != null && stickerDirFiles.contains(METADATA_FILE)) {
                        try {
                            stickerPacks.add(AssetBasedStickerPack(context, dirName))
                        } catch (e: IOException) {
                            Log.e(TAG, "Failed to load asset based sticker pack $dirName", e)
                        }
                    }
                }
            } catch (e: IOException) {
                Log.e(TAG, "Exception while loading asset based sticker packs", e)
            }

            return stickerPacks
        }
    }

    private val stickers: MutableList<Sticker>

    init {
        val assetManager = context.assets
        val directoryPath = "$MAIN_STICKER_DIR/$directoryName"
        // For directoryName "cats" the path is "stickerpacks/cats". A null listing throws
        // IOException, which readFromDefaultDirectory logs before moving on to the next directory.
        val files: Array<String> = assetManager.list(directoryPath) ?: throw IOException("Nothing found at sticker directory $directoryName")
        var directoryContents: MutableList<String> = files.toMutableList()

        val metadata = readMetadata(directoryPath, assetManager)
        this.mimeType = metadata.mimeType
        this.creditText = metadata.creditText
        this.shortName = metadata.shortName
        this.isPremium = metadata.premium
        this.icon = readIcon(assetManager, File(directoryPath, metadata.iconFileName))
        this.stickers = ArrayList()

        // Populate the sticker list
        val filesToRemove: List<String> = Arrays.asList(metadata.iconFileName, METADATA_FILE, THUMBS_DIR)
        // Only sticker images should remain. For entries [meta.json, icon.png, thumbs, a.png] with
        // iconFileName icon.png, the list becomes [a.png].
        directoryContents.removeAll(filesToRemove)

        val thumbsDir = File(directoryPath, THUMBS_DIR)
        for (stickerFile in directoryContents) {
            // The thumbnail is looked up under thumbs with the same file name as the sticker, for
            // example thumbs/a.png, prefixed with the android_asset file scheme.
            val thumbUri = "file:///android_asset" + File(thumbsDir, stickerFile).absolutePath
            if (stickerFile != metadata.iconFileName) {
                stickers.add(Sticker(directoryName, stickerFile, thumbUri, this))
            }
        }
    }

    private fun readIcon(assetManager: AssetManager, assetFile: File): Drawable {
        val drawableStream = assetManager.open(assetFile.path)
        var drawable = Drawable.createFromStream(drawableStream, null)

        // The decoded icon must be a BitmapDrawable or the cast fails. It is rescaled with
        // filtering to a square whose side is 28 dp converted to pixels.
        val iconSize: Float = DisplayUtils.dpToPixels(28, context).toFloat()
        val bitmap: Bitmap = (drawable as BitmapDrawable).bitmap
        drawable = BitmapDrawable(context.resources, Bitmap.createScaledBitmap(bitmap, iconSize.toInt(), iconSize.toInt(), true))

        return drawable
    }

    private fun readMetadata(directoryPath: String, assetManager: AssetManager): StickerPack.Metadata {
        // Gson maps meta.json onto StickerPack.Metadata. A missing or unreadable file surfaces as
        // an IOException from open.
        val stream = assetManager.open(File(directoryPath, METADATA_FILE).path)

        return Gson().fromJson(
            InputStreamReader(stream),
            StickerPack.Metadata::class.java
        )
    }

    override val allStickers: List<Sticker>
        get() {
            return stickers
        }

    /**
     * Falls back to a bundled info icon when no icon was stored.
     */
    override val packIcon: Drawable
        get() = icon ?: context.resources.getDrawable(R.drawable.ic_info_outline_white_48dp)

    override val packIconUrl: String?
        get() = ""

    override val stickerCount: Int
        get() = stickers.size

    /**
     * Positions run from 0 until stickerCount; any other position throws
     * IndexOutOfBoundsException.
     */
    override fun getSticker(position: Int): Sticker {
        return stickers[position]
    }

    override fun onEnter() {}

    override fun onExit() {}
}
