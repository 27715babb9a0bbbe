/*
 * Links a NavigationAdapter.ViewHolder to its row view by finding the text view and the row
 * container by id. It sends debounced container clicks to the holder's onRowClick, and unbind
 * releases both the field and the listener.
 */
package com.mirovel.android.zborsa.view.modules.navigation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;

public class NavigationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NavigationAdapter.ViewHolder target;

  private View clickView;

  public NavigationAdapter$ViewHolder_ViewBinding(final NavigationAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.textView = Utils.findRequiredViewAsType(source, R.id.rowSingleText_textView_text, "field 'textView'", TextView.class);
    clickView = Utils.findRequiredView(source, R.id.rowSingleText_linearLayout_container, "method 'onRowClick'");
    // With DebouncingOnClickListener, fast repeated taps produce one onRowClick instead of
    // several.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRowClick();
      }
    });
  }

  @Override
  public void unbind() {
    NavigationAdapter.ViewHolder target = this.target;
    // A second unbind is reported as an error instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
