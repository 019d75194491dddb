/*
 * A list item whose diff identity is a stored value. Two ValueItems are the same item when their
 * values are equal by ==.
 */
package app.adapter

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

abstract class ValueItem<T, VH : RecyclerView.ViewHolder>(
    value: T? = null,
    @LayoutRes layoutRes: Int,
    type: Class<*>,
    viewType: Int = layoutRes,
) : ItemModel(layoutRes, type, viewType) {

    private val _value = value;

    override fun isSameItem(newItem: Diffable): Boolean {
        return (newItem as? ValueItem<*, *>)?._value == _value;
    }
}
