/*
 * Gives item holders a common abstract RecyclerView.ViewHolder base with no added behavior.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
