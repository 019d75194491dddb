package com.norvofen.sociallayer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.postdetail.CommentViewModel
import app.postdetail.ContentActionListener
import app.postdetail.ContentViewHolder
import com.norviria.R
import com.norvofen.everestdb.LayoutIds2
import com.norvofen.everestdb.entities.EverestPagedEntities
import com.norvofen.sociallayer.ContentWrapper

/**
 * The comment or reply cards of the detail list, with a footer row while a page loads. The item
 * being edited (the store's selected id) is highlighted.
 */
class ContentAdapter(private val store: CommentViewModel, private val listener: ContentActionListener?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<ContentWrapper?> = emptyList()
    private var loading = false

    fun setItems(page: EverestPagedEntities<ContentWrapper?>?, loading: Boolean) {
        items = ArrayList(page?.entities ?: emptyList())
        this.loading = loading
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size + if (loading) 1 else 0

    override fun getItemViewType(position: Int): Int = if (position < items.size) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == 0) return ContentViewHolder(inflater.inflate(R.layout.item_content, parent, false))
        return object : RecyclerView.ViewHolder(inflater.inflate(LayoutIds2.footerLayout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position] ?: return
        if (holder is ContentViewHolder) {
            holder.bind(item, listener)
            holder.setHighlighted(item.contentId == store.selectedContentId)
        }
    }
}
