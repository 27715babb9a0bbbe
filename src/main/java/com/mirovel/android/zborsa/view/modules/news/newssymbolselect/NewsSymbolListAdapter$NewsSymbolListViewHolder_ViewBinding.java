/*
 * Connects a NewsSymbolListViewHolder to the views of one symbol row. The constructor finds the
 * container, code text and check image in the row's view by id, stores them in the holder's
 * fields, and makes a click on the container call the holder's onRowClick. unbind undoes this
 * once: it clears the holder's fields and the click listener, so the row's views are no longer
 * reachable through them.
 */
package com.mirovel.android.zborsa.view.modules.news.newssymbolselect;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;

public class NewsSymbolListAdapter$NewsSymbolListViewHolder_ViewBinding implements Unbinder {
  private NewsSymbolListAdapter.NewsSymbolListViewHolder target;

  private View containerView;

  public NewsSymbolListAdapter$NewsSymbolListViewHolder_ViewBinding(final NewsSymbolListAdapter.NewsSymbolListViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rowNewsListSymbol_relativeLayout_container, "field 'relativeLayout_container' and method 'onRowClick'");
    target.relativeLayout_container = Utils.castView(view, R.id.rowNewsListSymbol_relativeLayout_container, "field 'relativeLayout_container'", RelativeLayout.class);
    // Kept so that unbind can later remove the click listener from this same view.
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRowClick();
      }
    });
    target.textView_symbolCode = Utils.findRequiredViewAsType(source, R.id.rowNewsListSymbol_textView_symbolCode, "field 'textView_symbolCode'", TextView.class);
    target.imageView_checkImage = Utils.findRequiredViewAsType(source, R.id.rowNewsListSymbol_imageView_checkImage, "field 'imageView_checkImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsSymbolListAdapter.NewsSymbolListViewHolder target = this.target;
    // A second unbind call fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayout_container = null;
    target.textView_symbolCode = null;
    target.imageView_checkImage = null;

    containerView.setOnClickListener(null);
    containerView = null;
  }
}
