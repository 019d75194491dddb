/*
 * Base RecyclerView adapter that binds each position by fetching its item with getItem and passing
 * it to the subclass's onBindItem. It also hooks ON_START, ON_STOP and ON_DESTROY of a lifecycle.
 */
package com.norvofen.everestdb.ui;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EverestDBRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements LifecycleObserver {

    @Override
    public void onBindViewHolder(@NonNull final VH viewHolder, final int position) {
        T item = getItem(position);
        onBindItem(viewHolder, position, item);
    }

    /**
     * Subclasses fill the holder from the item resolved for this position.
     */
    protected abstract void onBindItem(@NonNull final VH vh, final int position, T item);

    @Override
    public int getItemCount() {
        throw null;
    }

    public T getItem(int index) {
        throw null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void startListening() {
        throw null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void cleanup(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stopListening() {
        throw null;
    }
}
