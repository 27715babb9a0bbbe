/*
 * Links the five view fields of NewsListScreen to their layout views by id. unbind sets each of
 * them back to null.
 */
package com.mirovel.android.zborsa.view.modules.news;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.searchtoolbar.SearchToolbar;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.modules.news.newsrecyclerview.NewsListRecyclerView;

import cv.StateLayout;

public class NewsListScreen_ViewBinding implements Unbinder {
  private NewsListScreen target;

  /**
   * The lookups run in a fixed order, and the first missing or wrongly typed view throws before
   * the later fields are set.
   */
  public NewsListScreen_ViewBinding(NewsListScreen target, View source) {
    this.target = target;

    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.screenNewsList_stateLayout, "field 'stateLayout'", StateLayout.class);
    target.searchToolbar = Utils.findRequiredViewAsType(source, R.id.screenNewsList_searchToolbar, "field 'searchToolbar'", SearchToolbar.class);
    target.ZBorsaToolbar = Utils.findRequiredViewAsType(source, R.id.screenNewsList_mirovelToolbar, "field 'ZBorsaToolbar'", ZBorsaToolbar.class);
    target.newsListRecyclerView = Utils.findRequiredViewAsType(source, R.id.screenNewsList_newsListRecyclerView, "field 'newsListRecyclerView'", NewsListRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.screenNewsList_refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewsListScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind throws, and the fields are released only once.
    this.target = null;

    target.stateLayout = null;
    target.searchToolbar = null;
    target.ZBorsaToolbar = null;
    target.newsListRecyclerView = null;
    target.refreshLayout = null;
  }
}
