/*
 * A RecyclerView that, when inflated from XML, builds its own CalendarListAdapter and a vertical
 * LinearLayoutManager. It forwards entry replacement and click-callback wiring to that adapter, so
 * callers never touch the adapter directly. A CalendarItemListener receives section and detail
 * clicks, each carrying the tapped CalendarEntity.
 */
package com.mirovel.android.zborsa.view.modules.calendar;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity;

import java.util.List;

public class CalendarListRecyclerView extends RecyclerView {
    /**
     * Created once during construction and never replaced, so setEntries and setCallback work at
     * any point after inflation.
     */
    private CalendarListAdapter adapter;

    public interface CalendarItemListener {
        void onSectionClick(CalendarEntity entity);

        void onDetailClick(CalendarEntity entity);
    }

    public CalendarListRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAdapter();
    }

    private void initAdapter() {
        adapter = new CalendarListAdapter(getContext());
        this.setAdapter(adapter);
        this.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Swaps the adapter's list, then requests a full rebind so every visible row is redrawn
     * against the new items.
     */
    public void setEntries(List<CalendarEntity> items) {
        adapter.replaceEntries(items);
        adapter.notifyDataSetChanged();
    }

    public void setCallback(CalendarItemListener listener) {
        adapter.setItemListener(listener);
    }
}
