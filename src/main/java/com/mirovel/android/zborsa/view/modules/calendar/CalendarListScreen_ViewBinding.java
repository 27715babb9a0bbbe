/*
 * Fills CalendarListScreen's three view fields by looking up required views of the expected types
 * under the source view, and nulls them again on unbind. findRequiredViewAsType fails with a
 * message naming the field when an id is missing or the view has the wrong type.
 */
package com.mirovel.android.zborsa.view.modules.calendar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;

import cv.StateLayout;

public class CalendarListScreen_ViewBinding implements Unbinder {
  private CalendarListScreen target;

  public CalendarListScreen_ViewBinding(CalendarListScreen target, View source) {
    this.target = target;

    target.ZBorsaToolbar = Utils.findRequiredViewAsType(source, R.id.screenCalendarList_mirovelToolbar, "field 'ZBorsaToolbar'", ZBorsaToolbar.class);
    target.calendarListRecyclerView = Utils.findRequiredViewAsType(source, R.id.screenCalendarList_calendarListRecyclerView, "field 'calendarListRecyclerView'", CalendarListRecyclerView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.screenCalendarList_akbankStateLayout, "field 'stateLayout'", StateLayout.class);
  }

  @Override
  public void unbind() {
    CalendarListScreen target = this.target;
    // The target reference is cleared before the fields, so unbind works once and a second call
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ZBorsaToolbar = null;
    target.calendarListRecyclerView = null;
    target.stateLayout = null;
  }
}
