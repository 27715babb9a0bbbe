/*
 * Binds the three views of AlarmListScreen by id when it is built and clears those fields on
 * unbind; unlike the add-alarm binding it sets no click listener.
 */
package com.mirovel.android.zborsa.view.modules.alarm;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.modules.alarm.recyclerview.AlarmListRecyclerView;

import cv.StateLayout;

public class AlarmListScreen_ViewBinding implements Unbinder {
    private AlarmListScreen target;

    public AlarmListScreen_ViewBinding(AlarmListScreen target, View source) {
        this.target = target;

        // Required lookups fail at once if the layout lacks the id or holds a view of another
        // type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.screenAlarmList_mirovelToolbar, "field 'ZBorsaToolbar'", ZBorsaToolbar.class);
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.screenAlarmList_stateLayout, "field 'stateLayout'", StateLayout.class);
        target.alarmListRecyclerView = Utils.findRequiredViewAsType(source, R.id.screenAlarmList_alarmListRecyclerView, "field 'alarmListRecyclerView'", AlarmListRecyclerView.class);
    }

    @Override
    public void unbind() {
        AlarmListScreen target = this.target;
        // Only one unbind is allowed; a second finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.stateLayout = null;
        target.alarmListRecyclerView = null;
    }
}
