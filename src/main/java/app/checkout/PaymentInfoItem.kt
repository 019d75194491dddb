/*
 * Shows one payment item in a list row. createViewHolder looks up three text views once per row,
 * and bindViewHolder copies the product name and two text lines into them each time the row is
 * bound.
 */
package app.checkout

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemViewHolder
import app.adapter.ValueItem
import com.norvofen.everestdb.LayoutIds2
import com.norvofen.everestdb.ResourceIds
import com.norvofen.miniapp.component.PaymentItem

/**
 * The product being paid for: its name and two lines of text.
 */
class PaymentInfoItem(
    private val item: PaymentItem? = null
) : ValueItem<PaymentItem?, PaymentInfoItem.PaymentInfoViewHolder>(item, LayoutIds2.paymentInfo, PaymentInfoViewHolder::class.java) {

    override fun createViewHolder(view: View) = PaymentInfoViewHolder(view)

    override fun bindViewHolder(vh: RecyclerView.ViewHolder) {
        // Casts to this item's holder, so a holder of another type throws ClassCastException. With
        // no item, all three views receive null text.
        vh as PaymentInfoViewHolder
        vh.title.text = item?.productName
        vh.firstText.text = item?.firstText
        vh.secondText.text = item?.secondText
    }

    inner class PaymentInfoViewHolder(view: View) : ItemViewHolder(view) {
        val title: TextView = view.findViewById(ResourceIds.title)
        val firstText: TextView = view.findViewById(ResourceIds.label)
        val secondText: TextView = view.findViewById(ResourceIds.subText)
    }
}
