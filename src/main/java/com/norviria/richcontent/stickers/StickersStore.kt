/*
 * Loads every sticker package from the backend collection named by the CollectionPath annotation
 * on StickerPackage, then passes the list to a callback. Records that fail to convert are skipped.
 * The success callback receives the packages sorted by priority. The failure callback receives the
 * error message, or an empty string when there is none.
 */
package com.norviria.richcontent.stickers

import com.norviria.backend.stickers.StickerPackage
import com.norvofen.everestdb.ChangeBatch
import com.norvofen.everestdb.EverestBackend2
import storage.CollectionPath

object StickersStore {

    /**
     * This is read once, when the object is first used. If the annotation is missing, the
     * double-bang throws here.
     */
    private val collectionPath =
        StickerPackage::class.java.getAnnotation(CollectionPath::class.java)!!.value

    fun getStickers(
        successListener: (List<StickerPackage>) -> Unit,
        failureListener: (String) -> Unit
    ) {
        EverestBackend2.getInstance().document(collectionPath).get().addOnSuccessListener({
            val feedItems: MutableList<StickerPackage> = ArrayList()
            val changeBatch = it as ChangeBatch
            val records = changeBatch.getRecords()
            if (records != null) {
                for (document in records) {
                    val feedItem =
                        document.toObject(StickerPackage::class.java) ?: continue
                    feedItems.add(feedItem)
                }
            }
            if (feedItems.size > 1) {
                feedItems.sortBy { it.priority }
            }
            successListener(feedItems)
        }).addOnFailureListener { e -> failureListener(e.localizedMessage ?: "") }
    }
}
