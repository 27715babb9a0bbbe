/*
 * Each holder creates one inner click listener in its constructor and attaches it to the row view.
 * The adapter stores the outer listener, position and item in that listener on each bind. A click
 * is forwarded only when a listener is set and a position has been bound.
 */
package com.mirovel.android.core.view.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SimpleRecyclerViewHolder<K> extends RecyclerView.ViewHolder {
    private OnListItemClickListener<K> onListItemClickListener;

    private SimpleRecyclerViewHolder<K>.OnRowClickListener onRowClickListener;

    public SimpleRecyclerViewHolder(View itemView) {
        super(itemView);
        // An inner-class instance, so it reads this holder's onListItemClickListener field at
        // click time.
        onRowClickListener = new SimpleRecyclerViewHolder.OnRowClickListener();
        itemView.setOnClickListener(onRowClickListener);
    }

    /**
     * Package-private, so only code in this package, such as the adapter, fills in position and
     * item.
     */
    SimpleRecyclerViewHolder<K>.OnRowClickListener getOnRowClickListener() {
        return onRowClickListener;
    }

    void setOnListItemClickListener(OnListItemClickListener<K> onListItemClickListener) {
        this.onListItemClickListener = onListItemClickListener;
    }

    public class OnRowClickListener implements View.OnClickListener {
        /**
         * -1 marks a holder not yet bound; clicks on it are ignored.
         */
        private int position = -1;
        private K item = null;

        @Override
        public void onClick(View v) {
            // Position and item are those captured at the last bind; if rows shift without a
            // rebind, the old position is reported.
            if (onListItemClickListener != null && position != -1) {
                onListItemClickListener.onItemClick(position, item);
            }
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public K getItem() {
            return item;
        }

        public void setItem(K item) {
            this.item = item;
        }
    }

}
