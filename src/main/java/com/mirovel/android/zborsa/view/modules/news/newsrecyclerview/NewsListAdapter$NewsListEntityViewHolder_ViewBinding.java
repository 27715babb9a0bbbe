/*
 * Wires one news row holder to its views. The title and time text views are looked up by id and
 * stored on the holder, and the row container gets a debounced click listener that calls the
 * holder's onRowClick. The container is kept in a field so unbind can remove that listener as well
 * as clear the holder's fields.
 */
package com.mirovel.android.zborsa.view.modules.news.newsrecyclerview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;

public class NewsListAdapter$NewsListEntityViewHolder_ViewBinding implements Unbinder {
  private NewsListAdapter.NewsListEntityViewHolder target;

  private View rowContainer;

  public NewsListAdapter$NewsListEntityViewHolder_ViewBinding(final NewsListAdapter.NewsListEntityViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.textView_newsTitle = Utils.findRequiredViewAsType(source, R.id.rowNewsList_textView_newsTitle, "field 'textView_newsTitle'", TextView.class);
    target.textView_newsTime = Utils.findRequiredViewAsType(source, R.id.rowNewsList_textView_newsTime, "field 'textView_newsTime'", TextView.class);
    // The description names the bound method and appears in the error if the container id is
    // missing from the row layout.
    view = Utils.findRequiredView(source, R.id.rowNewsList_linearLayout_container, "method 'onRowClick'");
    rowContainer = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not open the
    // detail screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRowClick();
      }
    });
  }

  @Override
  public void unbind() {
    NewsListAdapter.NewsListEntityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_newsTitle = null;
    target.textView_newsTime = null;

    // Removing the listener also releases the listener's reference to the holder.
    rowContainer.setOnClickListener(null);
    rowContainer = null;
  }
}
