/*
 * Renders one selectable delivery address row: bindViewHolder casts the holder to
 * AddressSelectViewHolder, and bindAddress fills the card type, address text and radio state from
 * the wrapped DeliveryAddressItem. Tapping either the radio button or the card sends
 * "select_address" through the listener, carrying that address.
 */
package app.checkout

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.Diffable
import app.adapter.ItemViewHolder
import app.adapter.ValueItem
import com.norvofen.everestdb.LayoutIds2
import com.norvofen.everestdb.ResourceIds
import com.norvofen.miniapp.PayAddressCard
import com.norvofen.miniapp.pay.DeliveryAddressItem

class AddressSelectItem(
    private val item: DeliveryAddressItem? = null,
    position: Int = LayoutIds2.addressSelect
) : ValueItem<DeliveryAddressItem?, AddressSelectItem.AddressSelectViewHolder>(item, position, AddressSelectViewHolder::class.java) {
    override fun createViewHolder(view: View) : AddressSelectViewHolder {
        return AddressSelectViewHolder(view)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        bindAddress(holder as AddressSelectViewHolder)
    }

    fun bindAddress(vh: AddressSelectViewHolder) {
        // With a null item nothing is bound and no click listeners are set, so a recycled holder
        // keeps whatever an earlier binding left.
        item?.let { item ->
            vh.card.setCardType(item.position)
            vh.addressText.text = item.address.address
            vh.radioButton.isChecked = item.address.isChecked

            vh.radioButton.setOnClickListener {
                // apply sets isChecked on the address object itself before sending it, so the flag
                // stays true afterwards; no other address is unchecked here.
                listener?.send("select_address", item.address.apply { isChecked = true })
            }
            vh.card.setOnClickListener {
                listener?.send("select_address", item.address.apply { isChecked = true })
            }
        }
    }

    /**
     * Reports a different item for every other Diffable, including another wrapper of the same
     * address.
     */
    override fun isSameItem(other: Diffable): Boolean {
        return false
    }

    inner class AddressSelectViewHolder( itemView: View) : ItemViewHolder(itemView) {
        val radioButton: RadioButton = itemView.findViewById(ResourceIds.radioButton)
        val addressText: TextView = itemView.findViewById(ResourceIds.addressText)
        val card: PayAddressCard = itemView.findViewById(ResourceIds.card)

    }
}
