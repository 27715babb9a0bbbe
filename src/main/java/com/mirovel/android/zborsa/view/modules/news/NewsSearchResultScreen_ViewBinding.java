/*
 * Binds NewsSearchResultScreen's four views. The constructor looks each one up by id in the source
 * view, casts it to the field's type and stores it on the target. unbind clears those fields
 * again.
 */
package com.mirovel.android.zborsa.view.modules.news;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.modules.news.newsrecyclerview.NewsListRecyclerView;

import android.support.v4.widget.SwipeRefreshLayout;
import cv.StateLayout;

public class NewsSearchResultScreen_ViewBinding implements Unbinder {
  private NewsSearchResultScreen target;

  public NewsSearchResultScreen_ViewBinding(NewsSearchResultScreen target, View source) {
    this.target = target;

    // Each lookup is required, so a layout that lacks any of these ids fails here with the quoted
    // field name in the error, instead of leaving the field null.
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.screenNewsSearchResult_stateLayout, "field 'stateLayout'", StateLayout.class);
    target.ZBorsaToolbar = Utils.findRequiredViewAsType(source, R.id.screenNewsSearchResult_mirovelToolbar, "field 'ZBorsaToolbar'", ZBorsaToolbar.class);
    target.newsListRecyclerView = Utils.findRequiredViewAsType(source, R.id.screenNewsSearchResult_newsListRecyclerView, "field 'newsListRecyclerView'", NewsListRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.screenNewsSearchResult_refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewsSearchResultScreen target = this.target;
    // Unbinding works once: the target reference is cleared first, so a second call throws instead
    // of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateLayout = null;
    target.ZBorsaToolbar = null;
    target.newsListRecyclerView = null;
    target.refreshLayout = null;
  }
}
