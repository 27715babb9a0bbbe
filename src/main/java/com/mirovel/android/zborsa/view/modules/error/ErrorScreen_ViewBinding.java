/*
 * Looks up ErrorScreen's single toolbar field as a required ZBorsaToolbar under the source view,
 * and nulls it again when unbound.
 */
package com.mirovel.android.zborsa.view.modules.error;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;

public class ErrorScreen_ViewBinding implements Unbinder {
  private ErrorScreen target;

  public ErrorScreen_ViewBinding(ErrorScreen target, View source) {
    this.target = target;

    target.ZBorsaToolbar = Utils.findRequiredViewAsType(source, R.id.screenError_mirovelToolbar, "field 'ZBorsaToolbar'", ZBorsaToolbar.class);
  }

  @Override
  public void unbind() {
    ErrorScreen target = this.target;
    // Dropping the target before nulling the field makes a repeated unbind throw
    // IllegalStateException rather than pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ZBorsaToolbar = null;
  }
}
