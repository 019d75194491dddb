/*
 * Base for list items. Each one carries a layout, a class used as its default diff key, and a view
 * type that equals the layout unless one is given. The adapter inflates a view with createView,
 * builds a holder with createViewHolder, and binds through bind, onBind and bindViewHolder in that
 * order.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

abstract class ItemModel(
    @LayoutRes private val layoutRes: Int,
    private val type: Class<*>,
    val viewType: Int = layoutRes,
) : Diffable {

    open var listener: InteractionListener? = null
    fun bind(vh: RecyclerView.ViewHolder) {
        onBind(vh)
    }

    open fun onBind(vh: RecyclerView.ViewHolder) {
        bindViewHolder(vh)
    }

    fun dispatchEvent(event: String, value: Any?) {
        listener?.onInteraction(event, value);
    }

    open fun createView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
    }

    abstract fun createViewHolder(view: View): RecyclerView.ViewHolder

    abstract fun bindViewHolder(vh: RecyclerView.ViewHolder)


    open fun getKey(): Any? {
        return this.type;
    }

    fun compareKeys(newItem: ItemModel): Boolean? {
        // Null when this item's key is null. Otherwise true only if both keys are equal by ==.
        return this.getKey()?.let { it == newItem.getKey() }
    }

    abstract fun isSameItem(newItem: Diffable): Boolean
}
