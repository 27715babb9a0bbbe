/*
 * Subclasses supply items, view holders and item binding. The final two-argument onBindViewHolder
 * fetches the item for the position, gives the holder the current click listener, position and
 * item, then calls the three-argument bind. Row clicks then reach the listener with that position
 * and item.
 */
package com.mirovel.android.core.view.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class SimpleRecyclerViewAdapter<K, T extends SimpleRecyclerViewHolder<K>> extends RecyclerView.Adapter<T> {
    private OnListItemClickListener<K> onListItemClickListener;

    public abstract K getItem(int position);

    public abstract T onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(T holder, int position, K item);

    @Override
    public abstract int getItemCount();

    /**
     * Final so subclasses cannot skip the click wiring. The listener is reassigned on every bind,
     * so a listener set later only reaches rows once they are rebound.
     */
    @Override
    public final void onBindViewHolder(T holder, int position) {
        K k = getItem(position);
        holder.setOnListItemClickListener(onListItemClickListener);
        holder.getOnRowClickListener().setPosition(position);
        holder.getOnRowClickListener().setItem(k);
        onBindViewHolder(holder, position, k);
    }

    public void setOnListItemClickListener(OnListItemClickListener<K> onListItemClickListener) {
        this.onListItemClickListener = onListItemClickListener;
    }
}
