/*
 * Renders a row with a title and an action text. Binding copies the wrapped string into the title
 * and makes the action text send "manage_address" through the listener.
 */
package app.checkout

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemViewHolder
import app.adapter.ValueItem
import com.norvofen.everestdb.LayoutIds2
import com.norvofen.everestdb.ResourceIds

class ManageAddressItem(
    private val text: String? = null,
    position : Int = LayoutIds2.manageAddress
) : ValueItem<String?, ManageAddressItem.ManageAddressViewHolder>(text, position, ManageAddressViewHolder::class.java) {
    override fun createViewHolder(view: View) : ManageAddressViewHolder {
        return ManageAddressViewHolder(view)
    }
    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        bindManageAddress(holder as ManageAddressViewHolder)
    }

    fun bindManageAddress(vh: ManageAddressViewHolder) {
        // Null or empty text keeps the existing title rather than clearing it.
        if(!text.isNullOrEmpty()) {
            vh.title.text = text
        }
        // The listener is set on every bind, whatever the text is, and only the action text view
        // reacts to taps, not the whole row.
        vh.detail.setOnClickListener {
            listener?.send("manage_address")
        }
    }


    inner class ManageAddressViewHolder(view: View) : ItemViewHolder(view) {
        val title: TextView = view.findViewById(ResourceIds.title)
        val detail: TextView = view.findViewById(ResourceIds.actionText)
    }
}
