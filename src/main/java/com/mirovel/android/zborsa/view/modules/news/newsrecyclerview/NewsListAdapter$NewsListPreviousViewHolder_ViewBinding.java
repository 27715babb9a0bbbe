/*
 * Wires the trailing "previous" row holder. Its spinner and text view are looked up by id and
 * stored on the holder, and the row's frame container gets a debounced click listener that calls
 * onPreviousRowClick. The container is kept so unbind can detach that listener after clearing the
 * holder's fields.
 */
package com.mirovel.android.zborsa.view.modules.news.newsrecyclerview;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;

public class NewsListAdapter$NewsListPreviousViewHolder_ViewBinding implements Unbinder {
  private NewsListAdapter.NewsListPreviousViewHolder target;

  private View previousRowContainer;

  public NewsListAdapter$NewsListPreviousViewHolder_ViewBinding(final NewsListAdapter.NewsListPreviousViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.rowNewsListPrevious_progressBar, "field 'progressBar'", ProgressBar.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.rowNewsListPrevious_textView, "field 'textView'", TextView.class);
    // The container id uses the rowNewsList prefix, unlike the rowNewsListPrevious ids above; the
    // row_news_list_previous layout must contain it or binding fails here.
    view = Utils.findRequiredView(source, R.id.rowNewsList_frameLayout_container, "method 'onPreviousRowClick'");
    previousRowContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreviousRowClick();
      }
    });
  }

  @Override
  public void unbind() {
    NewsListAdapter.NewsListPreviousViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so calling unbind a second time throws instead of nulling the
    // fields again.
    this.target = null;

    target.progressBar = null;
    target.textView = null;

    previousRowContainer.setOnClickListener(null);
    previousRowContainer = null;
  }
}
