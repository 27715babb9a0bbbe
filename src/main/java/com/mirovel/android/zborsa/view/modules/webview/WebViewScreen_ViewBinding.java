/*
 * Fills WebViewScreen's toolbar, web view and state layout fields from the layout, failing if any
 * id is missing or has the wrong type, and clears them again in unbind. No listeners are attached,
 * so unbind only nulls the three fields. A second unbind throws because target is already null.
 */
package com.mirovel.android.zborsa.view.modules.webview;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;

import cv.StateLayout;

public class WebViewScreen_ViewBinding implements Unbinder {
  private WebViewScreen target;

  public WebViewScreen_ViewBinding(WebViewScreen target, View source) {
    this.target = target;

    target.ZBorsaToolbar = Utils.findRequiredViewAsType(source, R.id.screenWebView_mirovelToolbar, "field 'ZBorsaToolbar'", ZBorsaToolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.screenWebView_webView, "field 'webView'", WebView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.screenWebView_stateLayout, "field 'stateLayout'", StateLayout.class);
  }

  @Override
  public void unbind() {
    WebViewScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ZBorsaToolbar = null;
    target.webView = null;
    target.stateLayout = null;
  }
}
