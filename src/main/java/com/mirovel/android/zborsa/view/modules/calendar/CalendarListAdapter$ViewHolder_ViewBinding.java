/*
 * Connects the ten view fields of a CalendarListAdapter.ViewHolder to children of its row view,
 * and routes two click targets to the holder. The info icon is both a field and a click target.
 * The content layout is only a click target. Both clicked views are kept here so unbind can detach
 * their listeners after the holder's fields are cleared. A second unbind throws.
 */
package com.mirovel.android.zborsa.view.modules.calendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;

public class CalendarListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CalendarListAdapter.ViewHolder target;

  private View viewImageViewInfo;

  private View viewRelativeLayoutContent;

  public CalendarListAdapter$ViewHolder_ViewBinding(final CalendarListAdapter.ViewHolder target,
      View source) {
    // Source is the row view that the holder wraps, and every id below is looked up inside it.
    this.target = target;

    target.textView_title = Utils.findRequiredViewAsType(source, R.id.rowCalendarList_textView_title, "field 'textView_title'", TextView.class);
    target.imageView_flag = Utils.findRequiredViewAsType(source, R.id.rowCalendarList_imageView_flag, "field 'imageView_flag'", ImageView.class);
    target.imageView_importance = Utils.findRequiredViewAsType(source, R.id.rowCalendarList_imageView_importance, "field 'imageView_importance'", ImageView.class);
    target.textView_actual = Utils.findRequiredViewAsType(source, R.id.rowCalendarList_textView_actual, "field 'textView_actual'", TextView.class);
    target.textView_forecast = Utils.findRequiredViewAsType(source, R.id.rowCalendarList_textView_forecast, "field 'textView_forecast'", TextView.class);
    target.textView_previous = Utils.findRequiredViewAsType(source, R.id.rowCalendarList_textView_previous, "field 'textView_previous'", TextView.class);
    target.textView_period = Utils.findRequiredViewAsType(source, R.id.rowCalendarList_textView_period, "field 'textView_period'", TextView.class);
    target.textView_countryDateTime = Utils.findRequiredViewAsType(source, R.id.rowCalendarList_textView_countryDateTime, "field 'textView_countryDateTime'", TextView.class);
    target.imageView_forward = Utils.findRequiredViewAsType(source, R.id.rowCalendarList_imageView_forward, "field 'imageView_forward'", ImageView.class);
    View view;
    // A missing info icon fails here with a message naming both the field and the click method.
    view = Utils.findRequiredView(source, R.id.rowCalendarList_imageView_info, "field 'imageView_info' and method 'onInfoClicked'");
    target.imageView_info = Utils.castView(view, R.id.rowCalendarList_imageView_info, "field 'imageView_info'", ImageView.class);
    this.viewImageViewInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // onInfoClicked does nothing unless the holder was bound as clickable.
        target.onInfoClicked();
      }
    });
    // The content layout has no field in the holder, so only its click is wired and it is kept
    // here only for unbind.
    view = Utils.findRequiredView(source, R.id.rowCalendarList_relativeLayout_content, "method 'onListItemClicked'");
    this.viewRelativeLayoutContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both click targets use debouncing listeners, so a fast second tap on a row is dropped.
        target.onListItemClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CalendarListAdapter.ViewHolder target = this.target;
    // Setting the target to null before clearing makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_title = null;
    target.imageView_flag = null;
    target.imageView_importance = null;
    target.textView_actual = null;
    target.textView_forecast = null;
    target.textView_previous = null;
    target.textView_period = null;
    target.textView_countryDateTime = null;
    target.imageView_forward = null;
    target.imageView_info = null;

    // The listeners are removed so a recycled or detached row cannot call back into an unbound
    // holder.
    this.viewImageViewInfo.setOnClickListener(null);
    this.viewImageViewInfo = null;
    this.viewRelativeLayoutContent.setOnClickListener(null);
    this.viewRelativeLayoutContent = null;
  }
}
