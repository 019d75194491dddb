/*
 * Abstract RecyclerView adapter base that also acts as a LifecycleObserver, adding no members.
 */
package com.norvofen.everestdb.ui;

import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LifecycleRecyclerAdapter<RVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RVH>
        implements LifecycleObserver {
}
