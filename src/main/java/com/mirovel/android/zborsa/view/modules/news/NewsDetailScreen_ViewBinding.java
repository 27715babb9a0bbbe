/*
 * Links the five view fields of NewsDetailScreen to views in its layout by id. unbind clears the
 * same fields and can run only once.
 */
package com.mirovel.android.zborsa.view.modules.news;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;

import cv.StateLayout;

public class NewsDetailScreen_ViewBinding implements Unbinder {
  private NewsDetailScreen target;

  /**
   * Each lookup throws if its id is missing or the view has the wrong type, so a bad layout fails
   * here and not on first use.
   */
  public NewsDetailScreen_ViewBinding(NewsDetailScreen target, View source) {
    this.target = target;

    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.screenNewsDetail_stateLayout, "field 'stateLayout'", StateLayout.class);
    target.ZBorsaToolbar = Utils.findRequiredViewAsType(source, R.id.screenNewsDetail_mirovelToolbar, "field 'ZBorsaToolbar'", ZBorsaToolbar.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.screenNewsDetail_textView_title, "field 'textView_title'", TextView.class);
    target.textView_time = Utils.findRequiredViewAsType(source, R.id.screenNewsDetail_textView_time, "field 'textView_time'", TextView.class);
    target.textView_content = Utils.findRequiredViewAsType(source, R.id.screenNewsDetail_textView_content, "field 'textView_content'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsDetailScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind hits the IllegalStateException above.
    this.target = null;

    target.stateLayout = null;
    target.ZBorsaToolbar = null;
    target.textView_title = null;
    target.textView_time = null;
    target.textView_content = null;
  }
}
