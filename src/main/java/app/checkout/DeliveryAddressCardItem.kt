/*
 * Shows the card for adding a new delivery address. bindCard sets the card type from the wrapped
 * DeliveryAddressItem's position and makes the whole row send "new_address" through the listener
 * when it is tapped.
 */
package app.checkout

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemViewHolder
import app.adapter.ValueItem
import com.norvofen.everestdb.LayoutIds2
import com.norvofen.everestdb.ResourceIds
import com.norvofen.miniapp.PayAddressCard
import com.norvofen.miniapp.pay.DeliveryAddressItem

class DeliveryAddressCardItem(
    private var item: DeliveryAddressItem? = null,
    position: Int = LayoutIds2.deliveryAddressCard
): ValueItem<DeliveryAddressItem?, DeliveryAddressCardItem.DeliveryAddressCardViewHolder>(item, position, DeliveryAddressCardViewHolder::class.java) {
    override fun createViewHolder(view: View): DeliveryAddressCardViewHolder {
        return DeliveryAddressCardViewHolder(view)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        bindCard (holder as DeliveryAddressCardViewHolder)
    }

    fun bindCard(vh: DeliveryAddressCardViewHolder) {
        // With a null item, neither the card type nor the click listener is set.
        item?.let { item ->
            vh.card.setCardType(item.position)
            vh.itemView.setOnClickListener {
                // The event carries no payload, unlike the "select_address" event in the address
                // rows.
                listener?.send("new_address")
            }
        }
    }

    inner class DeliveryAddressCardViewHolder(itemView: View) : ItemViewHolder(itemView) {

        val card: PayAddressCard = itemView.findViewById(ResourceIds.card)
        val title: TextView = itemView.findViewById(ResourceIds.addressText)
    }
}
