/*
 * Connects CalendarDetailScreen's four view fields to children of a root view, and sends clicks on
 * the calendar text view to onClickCalendar. The clicked view is kept in this object so unbind can
 * detach its listener after clearing the screen's fields. Unbinding a second time throws.
 */
package com.mirovel.android.zborsa.view.modules.calendar;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;

import cv.StateLayout;

public class CalendarDetailScreen_ViewBinding implements Unbinder {
  private CalendarDetailScreen target;

  private View viewTextViewCalendar;

  public CalendarDetailScreen_ViewBinding(final CalendarDetailScreen target, View view) {
    this.target = target;

    target.ZBorsaToolbar = Utils.findRequiredViewAsType(view, R.id.screenCalendarDetail_mirovelToolbar, "field 'ZBorsaToolbar'", ZBorsaToolbar.class);
    target.stateLayout = Utils.findRequiredViewAsType(view, R.id.screenCalendarDetail_stateLayout, "field 'stateLayout'", StateLayout.class);
    target.frameLayout_detail = Utils.findRequiredViewAsType(view, R.id.screenCalendarDetail_frameLayout_detail, "field 'frameLayout_detail'", FrameLayout.class);
    target.textView_info = Utils.findRequiredViewAsType(view, R.id.screenCalendarDetail_textView_info, "field 'textView_info'", TextView.class);
    // The root parameter is reassigned to the calendar button here, so any lookup placed after
    // this line would search inside the button rather than the whole screen.
    view = Utils.findRequiredView(view, R.id.screenCalendarDetail_textView_calendar, "method 'onClickCalendar'");
    this.viewTextViewCalendar = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickCalendar();
      }
    });
  }

  @Override
  public void unbind() {
    CalendarDetailScreen target = this.target;
    // The target is set to null first, so a repeated unbind is caught by this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ZBorsaToolbar = null;
    target.stateLayout = null;
    target.frameLayout_detail = null;
    target.textView_info = null;

    // The click listener is removed before the reference is dropped, so the view no longer calls
    // into the unbound screen.
    this.viewTextViewCalendar.setOnClickListener(null);
    this.viewTextViewCalendar = null;
  }
}
