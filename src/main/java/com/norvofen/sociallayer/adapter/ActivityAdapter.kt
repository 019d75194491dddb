/*
 * An adapter for one activity feed. It keeps its own copy of the list set by the caller and binds
 * each row's title and description; the description row is hidden when the text is null or empty.
 * reactionType is stored on construction and is not read by any of these methods.
 */
package com.norvofen.sociallayer.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norviria.R
import com.norvofen.everestdb.entities.EverestUserActivity

/**
 * Rows of one activity feed (notifications, activities or likes, by reactionType): the title and
 * the description of each activity.
 */
class ActivityAdapter(val reactionType: Int) : RecyclerView.Adapter<ActivityAdapter.ActivityViewHolder>() {

    private var activities: List<EverestUserActivity> = emptyList()

    fun setActivities(activities: List<EverestUserActivity>) {
        // A copy: the caller keeps adding pages to its own list.
        this.activities = ArrayList(activities)
        // notifyDataSetChanged rebinds every visible row, because the new list is not compared
        // with the old one.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityViewHolder {
        return ActivityViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_activity, parent, false))
    }

    override fun onBindViewHolder(holder: ActivityViewHolder, position: Int) {
        val activity = activities[position]
        holder.title.text = activity.title
        holder.description.text = activity.description
        // Visibility is set on every bind, so a recycled row that hid an empty description shows
        // the description again for an item that has one.
        holder.description.visibility = if (activity.description.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun getItemCount(): Int = activities.size

    /**
     * The two views are looked up once per holder and reused each time the holder is bound.
     */
    class ActivityViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.activity_title)
        val description: TextView = view.findViewById(R.id.activity_description)
    }
}
