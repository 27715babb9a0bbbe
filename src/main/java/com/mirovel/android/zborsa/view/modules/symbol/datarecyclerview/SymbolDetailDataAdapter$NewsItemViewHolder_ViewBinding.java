/*
 * Binds a news row's container, title and time into a NewsItemViewHolder and makes a click on the
 * container call the holder's onNewsItemClick. The container view is kept in a field so unbind can
 * remove the click listener it set, along with nulling the three holder fields. The click goes
 * through ButterKnife's DebouncingOnClickListener, which drops further clicks that arrive before
 * the current one has been handled.
 */
package com.mirovel.android.zborsa.view.modules.symbol.datarecyclerview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;

public class SymbolDetailDataAdapter$NewsItemViewHolder_ViewBinding implements Unbinder {
  private SymbolDetailDataAdapter.NewsItemViewHolder target;

  private View containerView;

  public SymbolDetailDataAdapter$NewsItemViewHolder_ViewBinding(final SymbolDetailDataAdapter.NewsItemViewHolder target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler, so the same view instance gets
    // the cast and the listener.
    view = Utils.findRequiredView(source, R.id.rowNewsList_linearLayout_container, "field 'linearLayout_container' and method 'onNewsItemClick'");
    target.linearLayout_container = Utils.castView(view, R.id.rowNewsList_linearLayout_container, "field 'linearLayout_container'", LinearLayout.class);
    // Kept only so unbind can detach the listener. The holder field alone would already be null by
    // then.
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Only delegates to the holder. Whether anything happens depends on the callback the
        // adapter stored in the holder.
        target.onNewsItemClick();
      }
    });
    target.textView_newsTitle = Utils.findRequiredViewAsType(source, R.id.rowNewsList_textView_newsTitle, "field 'textView_newsTitle'", TextView.class);
    target.textView_newsTime = Utils.findRequiredViewAsType(source, R.id.rowNewsList_textView_newsTime, "field 'textView_newsTime'", TextView.class);
  }

  @Override
  public void unbind() {
    SymbolDetailDataAdapter.NewsItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout_container = null;
    target.textView_newsTitle = null;
    target.textView_newsTime = null;

    // Removing the listener means a click after unbind no longer reaches the holder.
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
