/*
 * Renders one payment method option as a checkable card. Binding sets a fixed label and icon, and
 * each tap on the row flips the checkbox and switches the card's stroke colour between the checked
 * and unchecked colour resources. The wrapped PaymentMethod is not read during binding, and the
 * checked state lives only in the CheckBox view.
 */
package app.checkout

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemViewHolder
import app.adapter.ValueItem
import com.google.android.material.card.MaterialCardView
import com.norvofen.everestdb.DrawableRes
import com.norvofen.everestdb.LayoutIds2
import com.norvofen.everestdb.OtpColorRes
import com.norvofen.everestdb.ResourceIds
import com.norvofen.miniapp.component.PaymentMethod

class PaymentMethodItem(
    private val method: PaymentMethod? = null,
    position: Int = LayoutIds2.paymentMethod
) : ValueItem<PaymentMethod?, PaymentMethodItem.PaymentMethodViewHolder>(method, position, PaymentMethodViewHolder::class.java) {

    override fun createViewHolder(view: View) : PaymentMethodViewHolder {
        return PaymentMethodViewHolder(view)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        bindPaymentMethod(holder as PaymentMethodViewHolder)
    }

    /**
     * Reads the current state from the CheckBox itself, so each call flips it: unchecked becomes
     * checked with cardStrokeChecked, and checked becomes unchecked with cardStroke.
     */
    private fun toggleChecked(vh: PaymentMethodViewHolder) {
        if (vh.checkBox.isChecked) {
            vh.checkBox.isChecked = false
            vh.card.strokeColor = ContextCompat.getColor(vh.itemView.getContext(), OtpColorRes.cardStroke)
        } else {
            vh.checkBox.isChecked = true
            vh.card.strokeColor = ContextCompat.getColor(vh.itemView.getContext(), OtpColorRes.cardStrokeChecked)
        }
    }

    fun bindPaymentMethod(vh: PaymentMethodViewHolder) {
        vh.label.text = "Connect IPS"
        vh.icon.setImageDrawable(ContextCompat.getDrawable(vh.icon.getContext(), DrawableRes.paymentMethodIcon))
        // The initial stroke colour is not set here, so until the first tap the card shows
        // whatever the layout or an earlier binding left.
        vh.itemView.setOnClickListener {
            toggleChecked(vh)
        }
    }

    inner class PaymentMethodViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val icon = itemView.findViewById<ImageView>(ResourceIds.icon)
        val label = itemView.findViewById<TextView>(ResourceIds.label)
        val card = itemView.findViewById<MaterialCardView>(ResourceIds.card)
        val checkBox = itemView.findViewById<CheckBox>(ResourceIds.checkBox)
    }
}
