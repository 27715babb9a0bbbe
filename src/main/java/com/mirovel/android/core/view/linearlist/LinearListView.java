/*
 * Lays out adapter-driven rows as plain children of a LinearLayout, with no scrolling-style
 * recycling. notifyDataSetChanged walks either a sectioned adapter (each header followed by its
 * items) or a plain BaseAdapter. It reuses the child views recorded in a parallel list of
 * ViewContainer entries, replaces a child whose row kind no longer fits its slot, and trims
 * leftover rows. Each container is also its view's click listener and reports its current
 * positions to the registered listeners. setDataRefreshStatus(false) parks rebuilds, and the
 * latest one runs when refreshing is switched back on. setAdapter only records the adapter, so
 * rows appear only after a notify.
 */
package com.mirovel.android.core.view.linearlist;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class LinearListView extends LinearLayout {

    private static final String TAG = LinearListView.class.getSimpleName();

    /**
     * The rebuild keeps entry n paired with child view n, because it replaces children with
     * removeViewAt/addView at the same index it uses in this list.
     */
    private List<ViewContainer> viewContainerList;

    /**
     * Selects the branch of the rebuild; with NONE (the initial value) neither branch runs, so a
     * rebuild only removes every existing row.
     */
    private AdapterType adapterType;

    private BaseAdapter baseAdapter;

    private LinearListSectionAdapter sectionAdapter;

    private LinearListOnItemClickListener linearListOnItemClickListener;

    private LinearListSectionOnItemClickListener linearListSectionOnItemClickListener;

    /**
     * When false, a section whose item count is zero produces no header row at all.
     */
    private boolean showEmptySectionHeaders;

    /**
     * While false, rebuilds are stored in waitQueueTop instead of running; it starts true so the
     * first notify runs immediately.
     */
    private boolean shouldRefresh;


    /**
     * Holds only the most recent deferred rebuild; later notifies overwrite it, and because each
     * run reads the adapter's state when it executes, the latest one is enough.
     */
    private Runnable waitQueueTop;


    public LinearListView(Context context) {
        super(context);
        init();
    }

    public LinearListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        viewContainerList = new ArrayList<>();
        adapterType = AdapterType.NONE;
        shouldRefresh = true;
        showEmptySectionHeaders = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    /**
     * Switching adapters keeps the current rows; the next rebuild reuses or replaces them slot by
     * slot.
     */
    public LinearListView setAdapter(LinearListSectionAdapter sectionAdapter) {
        this.sectionAdapter = sectionAdapter;
        adapterType = AdapterType.SECTIONED;
        return this;
    }

    public LinearListView setAdapter(BaseAdapter baseAdapter) {
        this.baseAdapter = baseAdapter;
        adapterType = AdapterType.BASE;
        return this;
    }

    public LinearListView setOnItemClickListener(LinearListOnItemClickListener linearListOnItemClickListener) {
        this.linearListOnItemClickListener = linearListOnItemClickListener;
        return this;
    }

    public LinearListView setSectionOnItemClickListener(LinearListSectionOnItemClickListener linearListSectionOnItemClickListener) {
        this.linearListSectionOnItemClickListener = linearListSectionOnItemClickListener;
        return this;
    }

    /**
     * The rebuild is wrapped in a Runnable so it can either run now or be kept for
     * setDataRefreshStatus.
     */
    public void notifyDataSetChanged() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // index is the row being produced, which is also the position in both
                // viewContainerList and the child list; after the loops it equals the new row
                // count.
                int index = 0;
                if (adapterType == AdapterType.SECTIONED && sectionAdapter != null && sectionAdapter.getSectionCount() > 0) {
                    for (int i = 0; i < sectionAdapter.getSectionCount(); i++) {

                        // Example: with showEmptySectionHeaders false and section sizes 2, 0, 1,
                        // the rows are header0, item0, item1, header2, item0, so index ends at 5.
                        if (sectionAdapter.getItemCount(i) > 0 || showEmptySectionHeaders) {
                            View sectionView;

                            // Past the end of the existing rows, a fresh view is created (null
                            // convertView) and appended; the four-argument container constructor
                            // registers it as the click listener.
                            if (index >= viewContainerList.size()) {
                                sectionView = sectionAdapter.getSectionView(i, null, LinearListView.this);
                                viewContainerList.add(new ViewContainer(sectionView, ViewType.SECTION_HEADER, i, -1));
                                addView(sectionView);
                            } else {
                                // Same kind in this slot: the old view is passed as convertView
                                // and only the positions are updated, without touching the child
                                // list.
                                if (viewContainerList.get(index).viewType == ViewType.SECTION_HEADER) {

                                    viewContainerList.get(index).sectionPosition = i;
                                    viewContainerList.get(index).itemPosition = -1;

                                    sectionView = sectionAdapter.getSectionView(i, viewContainerList.get(index).view, LinearListView.this);
                                } else {
                                    // An item view sits where a header is needed, so a new header
                                    // view is built, the container is retargeted to it, and the
                                    // child at the same index is swapped to keep list and children
                                    // aligned.
                                    sectionView = sectionAdapter.getSectionView(i, null, LinearListView.this);
                                    viewContainerList.get(index).view = sectionView;
                                    sectionView.setOnClickListener(viewContainerList.get(index));
                                    viewContainerList.get(index).viewType = ViewType.SECTION_HEADER;
                                    viewContainerList.get(index).itemPosition = -1;
                                    viewContainerList.get(index).sectionPosition = i;
                                    removeViewAt(index);
                                    addView(sectionView, index);
                                }
                            }

                            index++;

                            // Items directly follow their header, and getItemCount is asked again
                            // on each pass.
                            for (int j = 0; j < sectionAdapter.getItemCount(i); j++) {

                                View itemView;

                                if (index >= viewContainerList.size()) {
                                    itemView = sectionAdapter.getItemView(i, j, null, LinearListView.this);
                                    viewContainerList.add(new ViewContainer(itemView, ViewType.ITEM, i, j));
                                    addView(itemView);
                                } else {
                                    if (viewContainerList.get(index).viewType == ViewType.ITEM) {
                                        viewContainerList.get(index).itemPosition = j;
                                        viewContainerList.get(index).sectionPosition = i;
                                        itemView = sectionAdapter.getItemView(i, j, viewContainerList.get(index).view, LinearListView.this);
                                    } else {
                                        // A header occupies this slot, so a new item view replaces
                                        // it in both the container and the child list at the same
                                        // index.
                                        itemView = sectionAdapter.getItemView(i, j, null, LinearListView.this);
                                        viewContainerList.get(index).view = itemView;
                                        itemView.setOnClickListener(viewContainerList.get(index));
                                        viewContainerList.get(index).viewType = ViewType.ITEM;
                                        viewContainerList.get(index).itemPosition = j;
                                        viewContainerList.get(index).sectionPosition = i;
                                        removeViewAt(index);
                                        addView(itemView, index);
                                    }
                                }
                                index++;
                            }

                        }

                    }
                } else if (adapterType == AdapterType.BASE && baseAdapter != null && baseAdapter.getCount() > 0) {
                    // Plain-adapter rows are always created as ITEM containers with section
                    // position 0.
                    for (int i = 0; i < baseAdapter.getCount(); i++) {

                        View itemView;

                        if (i >= viewContainerList.size()) {
                            itemView = baseAdapter.getView(i, null, LinearListView.this);
                            viewContainerList.add(new ViewContainer(itemView, ViewType.ITEM, 0, i));
                            addView(itemView);
                        } else {
                            // Here index always equals i, so the existing container at this slot
                            // is rebound to position i and its view is offered as convertView.
                            viewContainerList.get(index).itemPosition = i;
                            itemView = baseAdapter.getView(i, viewContainerList.get(index).view, LinearListView.this);
                        }
                        index++;
                    }
                }
                // drop the containers left over from a previous, longer data set
                while (viewContainerList.size() > index) {
                    // Example: 5 rows before and 3 now gives index 3, so the entries at 3 and 4
                    // go; each pass removes position 3 because the list shrinks under it.
                    removeView(viewContainerList.get(index).view);
                    viewContainerList.remove(viewContainerList.get(index));
                }
            }
        };


        // With refreshing off, the rebuild is not lost: it waits in waitQueueTop, replacing any
        // earlier one.
        if (shouldRefresh)
            runnable.run();
        else
            waitQueueTop = runnable;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setDataRefreshStatus(boolean shouldRefresh) {
        // Only a change from false to true runs the stored rebuild, and it runs before the flag is
        // updated; staying true or going to false leaves waitQueueTop as is.
        if (!this.shouldRefresh && shouldRefresh && waitQueueTop != null) {
            waitQueueTop.run();
            waitQueueTop = null;
        }
        this.shouldRefresh = shouldRefresh;
    }

    private enum ViewType {
        SECTION_HEADER, ITEM
    }

    private enum AdapterType {
        SECTIONED, BASE, NONE
    }


    /**
     * One entry per row holding its view, kind and positions; as the view's listener it reads the
     * positions at click time, which the rebuild updates in place.
     */
    private class ViewContainer implements OnClickListener {
        private View view;
        private ViewType viewType;
        private int sectionPosition, itemPosition;


        /**
         * Unlike the four-argument constructor, this one registers no click listener and leaves
         * both positions at 0.
         */
        public ViewContainer(View view, ViewType viewType) {
            this.view = view;
            this.viewType = viewType;
        }

        public ViewContainer(View view, ViewType viewType, int sectionPosition, int itemPosition) {
            this.view = view;
            this.viewType = viewType;
            this.sectionPosition = sectionPosition;
            this.itemPosition = itemPosition;
            this.view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The plain listener is called for every row with itemPosition, which is -1 for
            // section headers.
            if (linearListOnItemClickListener != null)
                linearListOnItemClickListener.onItemClick(LinearListView.this, this.view, this.itemPosition);

            // Header rows report their sectionPosition to the section listener.
            if (linearListSectionOnItemClickListener != null && viewType == ViewType.SECTION_HEADER)
                linearListSectionOnItemClickListener.onSectionClick(LinearListView.this, this.view, this.sectionPosition);

            // Item rows reach the same onSectionClick method, passing itemPosition.
            if (linearListSectionOnItemClickListener != null && viewType == ViewType.ITEM)
                linearListSectionOnItemClickListener.onSectionClick(LinearListView.this, this.view, this.itemPosition);
        }
    }

    /**
     * The new flag takes effect through an immediate rebuild, or a deferred one if refreshing is
     * off.
     */
    public LinearListView setShowEmptySectionHeaders(boolean isShow) {
        showEmptySectionHeaders = isShow;
        notifyDataSetChanged();
        return this;
    }
}
