/*
 * Connects a NewsCategoryViewHolder to its single-text row. The constructor stores the row's text
 * view in the holder and makes a click anywhere on the row container call onNewsCategoryClick. The
 * container is not stored in the holder; it is only kept here so that unbind can remove its click
 * listener. unbind also clears the text field and refuses a second call.
 */
package com.mirovel.android.zborsa.view.modules.news.newstype;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;

public class NewsTypeListAdapter$NewsCategoryViewHolder_ViewBinding implements Unbinder {
  private NewsTypeListAdapter.NewsCategoryViewHolder target;

  private View containerView;

  public NewsTypeListAdapter$NewsCategoryViewHolder_ViewBinding(final NewsTypeListAdapter.NewsCategoryViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.textView_name = Utils.findRequiredViewAsType(source, R.id.rowSingleText_textView_text, "field 'textView_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rowSingleText_linearLayout_container, "method 'onNewsCategoryClick'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNewsCategoryClick();
      }
    });
  }

  @Override
  public void unbind() {
    NewsTypeListAdapter.NewsCategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_name = null;

    containerView.setOnClickListener(null);
    containerView = null;
  }
}
