/*
 * Renders the pay button: the label becomes the button text, and a tap dispatches a "pay_now"
 * event with a null payload through dispatchEvent.
 */
package app.checkout

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemViewHolder
import app.adapter.ValueItem
import com.norvofen.everestdb.LayoutIds2
import com.norvofen.everestdb.ResourceIds

class PayNowItem(
    private val label: String? = null,
    position: Int = LayoutIds2.payNow
): ValueItem<String?, PayNowItem.PayNowViewHolder>(label, position, PayNowViewHolder::class.java) {
    override fun createViewHolder(view: View) : PayNowViewHolder {
        return PayNowViewHolder(view)
    }
    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        bindPayNow(holder as PayNowViewHolder)
    }

    fun bindPayNow(vh: PayNowViewHolder) {
        // Unlike the text items, this assigns the label even when it is null, and a null label
        // leaves the button with empty text.
        vh.button.text = label
        vh.button.setOnClickListener {
            dispatchEvent("pay_now", null)
        }
    }

    inner class PayNowViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val button: Button = itemView.findViewById(ResourceIds.payButton)
    }
}
