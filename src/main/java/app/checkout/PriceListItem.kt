/*
 * Shows a price row: the holder finds the price and caption views once, and bindViewHolder fills
 * them from the item each time the row is bound.
 */
package app.checkout

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemViewHolder
import app.adapter.ValueItem
import com.norvofen.everestdb.LayoutIds2
import com.norvofen.everestdb.ResourceIds
import com.norvofen.miniapp.component.PriceItem

/**
 * The amount to pay, with a line of text under it.
 */
class PriceListItem(
    private val item: PriceItem? = null
) : ValueItem<PriceItem?, PriceListItem.PriceViewHolder>(item, LayoutIds2.priceList, PriceViewHolder::class.java) {

    override fun createViewHolder(view: View) = PriceViewHolder(view)

    override fun bindViewHolder(vh: RecyclerView.ViewHolder) {
        // Casts to this item's holder, throwing ClassCastException for any other type; a null item
        // leaves both views with null text.
        vh as PriceViewHolder
        vh.price.text = item?.priceWithCurrency
        vh.subText.text = item?.subText
    }

    inner class PriceViewHolder(view: View) : ItemViewHolder(view) {
        val price: TextView = view.findViewById(ResourceIds.title)
        val subText: TextView = view.findViewById(ResourceIds.subText)
    }
}
