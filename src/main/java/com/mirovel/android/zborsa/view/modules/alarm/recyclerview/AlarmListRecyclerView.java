/*
 * RecyclerView that, when inflated from XML, builds its own AlarmListAdapter and
 * LinearLayoutManager, then forwards alarm data and the remove listener to that adapter.
 */
package com.mirovel.android.zborsa.view.modules.alarm.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.mirovel.android.core.modulesportal.alarm.model.Alert;

import java.util.List;

public class AlarmListRecyclerView extends RecyclerView {

    private AlarmListAdapter adapter;

    public AlarmListRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAdapter();
    }

    /**
     * Runs from the constructor, so adapter is set before any setter can be called.
     */
    protected void initAdapter() {
        adapter = new AlarmListAdapter(getContext());
        setAdapter(adapter);
        setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setAlarms(List<Alert> alerts) {
        adapter.setAlarms(alerts);
        // Full rebind after the replace, since the adapter's setAlarms does not notify.
        adapter.notifyDataSetChanged();
    }

    public void setCallback(AlarmRemoveListener alarmRemoveListener) {
        adapter.setCallback(alarmRemoveListener);
    }
}
