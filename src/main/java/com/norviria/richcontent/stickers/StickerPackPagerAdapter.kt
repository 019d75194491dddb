/*
 * ViewPager adapter that builds a fresh four-column GridView for each pack page, fills it with
 * Picasso-loaded thumbnails and forwards taps as content messages. It keeps track of the live
 * grids so that onKeyboardShow can redraw them.
 */
package com.norviria.richcontent.stickers

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.squareup.picasso.Picasso

import content.ContentMessage

/**
 * One grid of sticker thumbnails per pack, at the pack's index; a tapped sticker goes to the callback.
 */
class StickerPackPagerAdapter(
    private val context: Context,
    private val stickerPacks: List<StickerPack>,
    private val callback: ContentMessage.ContentCallback?
) : PagerAdapter() {
    /**
     * Holds only the pages currently instantiated; destroyItem removes each one, so a refresh
     * never touches a discarded grid.
     */
    private val grids = mutableListOf<GridView>()

    override fun getCount(): Int = stickerPacks.size

    /**
     * The page key returned by instantiateItem is the grid itself, so identity is the match.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val pack = stickerPacks[position]
        val grid = GridView(context)
        grid.numColumns = 4
        grid.adapter = object : BaseAdapter() {
            override fun getCount(): Int = pack.stickerCount
            override fun getItem(i: Int): Any = pack.getSticker(i)
            override fun getItemId(i: Int): Long = i.toLong()
            override fun getView(i: Int, convertView: View?, parent: ViewGroup): View {
                // Recycled cells are reused, and their size and image are set again each time;
                // Picasso cancels any earlier load into the same cell.
                val image = convertView as? ImageView ?: ImageView(context)
                image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, STICKER_SIZE)
                Picasso.get().load(pack.getSticker(i).thumbnailUri).into(image)
                return image
            }
        }
        // The callback is fixed at construction; when it is null, taps do nothing.
        grid.setOnItemClickListener { _, _, i, _ -> callback?.onMessage(ContentMessage(pack.getSticker(i))) }
        container.addView(grid)
        grids.add(grid)
        return grid
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
        grids.remove(`object`)
    }

    /**
     * Draws the grids again, e.g. for thumbnails that came in while the keyboard was hidden.
     */
    fun onKeyboardShow(context: Context) {
        for (grid in grids) {
            (grid.adapter as BaseAdapter).notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Cell height in pixels, not dp.
         */
        private const val STICKER_SIZE = 240
    }
}
