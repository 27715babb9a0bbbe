/*
 * Binds NewsTypeListScreen's toolbar and news type recycler view fields to views found by id in
 * the given root view, and fails if either view is missing or of the wrong type. unbind sets both
 * fields back to null and throws if it is called a second time.
 */
package com.mirovel.android.zborsa.view.modules.news.newstype;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;

public class NewsTypeListScreen_ViewBinding implements Unbinder {
  private NewsTypeListScreen target;

  public NewsTypeListScreen_ViewBinding(NewsTypeListScreen target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.screenNewsTypeList_mirovelToolbar, "field 'ZBorsaToolbar'", ZBorsaToolbar.class);
    target.newsTypeListRecyclerView = Utils.findRequiredViewAsType(source, R.id.screenNewsTypeList_newsTypeListRecyclerView, "field 'newsTypeListRecyclerView'", NewsTypeListRecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsTypeListScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.newsTypeListRecyclerView = null;
  }
}
