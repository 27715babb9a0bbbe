/*
 * Wires one alarm row's views into an AlarmListAdapter.AlarmListViewHolder and sends taps on its
 * remove button to onClickRemove. The constructor fills the holder's three view fields from the
 * row view and attaches a click listener, and unbind undoes both, so unbind may run only once for
 * each binding.
 */
package com.mirovel.android.zborsa.view.modules.alarm.recyclerview;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;

public class AlarmListAdapter$AlarmListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private AlarmListAdapter.AlarmListViewHolder target;

  /**
   * Kept only so that unbind can detach the click listener it set.
   */
  private View removeButton;

  public AlarmListAdapter$AlarmListViewHolder_ViewBinding(
      final AlarmListAdapter.AlarmListViewHolder target, View source) {
    this.target = target;

    View view;
    target.textView_name = Utils.findRequiredViewAsType(source, R.id.rowAlarmList_textView_name, "field 'textView_name'", TextView.class);
    target.textView_description = Utils.findRequiredViewAsType(source, R.id.rowAlarmList_textView_description, "field 'textView_description'", TextView.class);
    // Looked up as a plain View first because the same view serves both the field cast below and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.rowAlarmList_imageButton_remove, "field 'imageButton_remove' and method 'onClickRemove'");
    target.imageButton_remove = Utils.castView(view, R.id.rowAlarmList_imageButton_remove, "field 'imageButton_remove'", ImageButton.class);
    removeButton = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after an accepted one, so a
    // quick double tap reaches onClickRemove once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRemove();
      }
    });
  }

  @Override
  public void unbind() {
    AlarmListAdapter.AlarmListViewHolder target = this.target;
    // A second call finds target already null and throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_name = null;
    target.textView_description = null;
    target.imageButton_remove = null;

    removeButton.setOnClickListener(null);
    removeButton = null;
  }
}
