/*
 * Displays one line of informational text in the checkout list by binding the wrapped string into
 * the TextView with id title.
 */
package app.checkout

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemViewHolder
import app.adapter.ValueItem
import com.norvofen.everestdb.LayoutIds2
import com.norvofen.everestdb.ResourceIds

class InfoTextItem(
    private val text: String? = null,
    position: Int = LayoutIds2.infoText
) : ValueItem<String?, InfoTextItem.InfoTextViewHolder>(text, position, InfoTextViewHolder::class.java){

    override fun createViewHolder(view: View): InfoTextViewHolder {
        return InfoTextViewHolder(view)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        bindText(holder as InfoTextViewHolder)
    }

    fun bindText(vh: InfoTextViewHolder) {
        // A null or empty string leaves the TextView untouched, so it keeps its layout text or a
        // value from an earlier binding of a recycled holder.
        if(!text.isNullOrEmpty()) {
            vh.textView.text = this.text
        }
    }

    inner class InfoTextViewHolder(view: View) : ItemViewHolder(view) {
        val textView = view.findViewById<TextView>(ResourceIds.title)
    }
}
