/*
 * Shows ItemModel objects in a RecyclerView, diffed by ItemDiffCallback, and each model supplies
 * its own view type, view, holder and binding. submitList records the selected flag first, then
 * gives ListAdapter a copy of the list with one shared footer item appended or removed to match
 * that flag. A view type is a model's viewType, and the holder for it is built by whichever
 * current item carries that type.
 */
package app.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.norvofen.everestdb.LayoutIds2

class ItemListAdapter : ListAdapter<ItemModel, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    /**
     * submitList sets this before withFooter runs, and it decides whether the footer belongs at
     * the end of the list.
     */
    private var selected: Boolean = false;

    // Copies the list and adds or removes the footer item according to [selected].
    private fun withFooter(list: List<ItemModel>?): MutableList<ItemModel> {
        val listWithFooter = list?.toMutableList() ?: mutableListOf();
        if (selected && !listWithFooter.contains(footer)) {
            listWithFooter.add(footer)
        } else if (!selected && listWithFooter.contains(footer)) {
            listWithFooter.remove(footer)
        }
        return listWithFooter
    }

    fun submitList(list: List<ItemModel>?, selected: Boolean, onDone: Runnable? = null) {
        this.selected = selected;
        // A given callback goes to ListAdapter, which runs it once the new list is committed.
        // Without one, the plain overload is used.
        onDone?.let { super.submitList(withFooter(list), it) } ?: super.submitList(withFooter(list))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        currentList[position].bind(holder)
    }

    override fun getItemViewType(position: Int): Int {
        return currentList[position].viewType;
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The first current item with this view type acts as the factory. The type must belong to
        // an item in currentList, or first throws NoSuchElementException.
        val itemAction = currentList.first { it.viewType == viewType }
        return itemAction.createViewHolder(itemAction.createView(parent));
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            currentList[position]
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            currentList[position]
        }
    }

    /**
     * Each adapter has one footer instance. contains and remove in withFooter find it by equals,
     * which neither ItemModel nor FooterItem overrides, so they match by identity.
     */
    private val footer = FooterItem()

    class FooterItem : ItemModel(LayoutIds2.footerLayout, FooterViewHolder::class.java) {

        private val simpleName = FooterItem::class.java.simpleName

        // Every footer gets the same key, the class's simple name, so compareKeys matches one
        // footer to another.
        override fun getKey(): Any? {
            return this.simpleName
        }

        override fun isSameItem(newItem: Diffable): Boolean {
            return newItem is FooterItem
        }

        override fun createViewHolder(view: View): FooterViewHolder {
            return FooterViewHolder(view);
        }

        override fun bindViewHolder(vh: RecyclerView.ViewHolder) {
            // Binding does nothing beyond the cast. A holder that is not a FooterViewHolder throws
            // ClassCastException here.
            bindFooter(vh as FooterViewHolder)
        }

        fun bindFooter(vh: FooterViewHolder) {}


        class FooterViewHolder(
            view: View
        ) : RecyclerView.ViewHolder(view)
    }
}
