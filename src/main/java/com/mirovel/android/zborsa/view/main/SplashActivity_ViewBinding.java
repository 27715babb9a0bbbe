/*
 * Finds the required ProgressBar with id activitySplash_loading in the source view and assigns it
 * to the splash activity's progressBar field. unbind clears that field and the target, and throws
 * IllegalStateException on a second call.
 */
package com.mirovel.android.zborsa.view.main;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.activitySplash_loading, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
