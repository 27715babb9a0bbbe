/*
 * Links the toolbar, WebView and StateLayout of the license screen to their fields by id. Unbind
 * clears them, and may run only once.
 */
package com.mirovel.android.zborsa.view.modules.license;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;

import cv.StateLayout;

public class LicenseScreen_ViewBinding implements Unbinder {
  private LicenseScreen target;

  public LicenseScreen_ViewBinding(LicenseScreen target, View source) {
    this.target = target;

    target.ZBorsaToolbar = Utils.findRequiredViewAsType(source, R.id.screenLicense_mirovelToolbar, "field 'ZBorsaToolbar'", ZBorsaToolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.screenLicense_webView, "field 'webView'", WebView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.screenLicense_stateLayout, "field 'stateLayout'", StateLayout.class);
  }

  @Override
  public void unbind() {
    LicenseScreen target = this.target;
    // A second unbind is rejected here; target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ZBorsaToolbar = null;
    target.webView = null;
    target.stateLayout = null;
  }
}
