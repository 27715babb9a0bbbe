/*
 * Binds ZBorsaToolbar's three view fields to views found by id in the given source, as
 * ButterKnife.bind(this) in initView requests, and clears them again on unbind.
 */
package com.mirovel.android.zborsa.util.view.toolbar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;

public class ZBorsaToolbar_ViewBinding implements Unbinder {
  private ZBorsaToolbar target;

  public ZBorsaToolbar_ViewBinding(ZBorsaToolbar target, View source) {
    this.target = target;

    // Each lookup is required and typed: the view with that id must exist in source and be of the
    // given class.
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.layoutMirovelToolbar_textView_title, "field 'textView_title'", TextView.class);
    target.linearLayout_leftMenuContainer = Utils.findRequiredViewAsType(source, R.id.layoutMirovelToolbar_linearLayout_leftMenuContainer, "field 'linearLayout_leftMenuContainer'", LinearLayout.class);
    target.linearLayout_rightMenuContainer = Utils.findRequiredViewAsType(source, R.id.layoutMirovelToolbar_linearLayout_rightMenuContainer, "field 'linearLayout_rightMenuContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ZBorsaToolbar target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_title = null;
    target.linearLayout_leftMenuContainer = null;
    target.linearLayout_rightMenuContainer = null;
  }
}
