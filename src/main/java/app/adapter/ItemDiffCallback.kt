/*
 * Supplies DiffUtil's two checks from ItemModel. areItemsTheSame compares keys through
 * compareKeys, falling back to isContentSame, and areContentsTheSame asks isSameItem.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback : DiffUtil.ItemCallback<ItemModel>() {
    override fun areContentsTheSame(oldItem: ItemModel, newItem: ItemModel): Boolean {
        return itemsMatch(oldItem, newItem)
    }

    override fun areItemsTheSame(oldItem: ItemModel, newItem: ItemModel): Boolean {
        return contentsMatch(oldItem, newItem)
    }

    fun itemsMatch(oldItem: ItemModel, newItem: ItemModel): Boolean {
        return oldItem.isSameItem(newItem)
    }

    fun contentsMatch(oldItem: ItemModel, newItem: ItemModel): Boolean {
        // When the old item's key is null, compareKeys returns null, so the result comes from
        // isContentSame instead.
        return oldItem.compareKeys(newItem) ?: oldItem.isContentSame(newItem)
    }
}
