/*
 * Shows a web page inside the app with a toolbar and a loading indicator. The constructor reads
 * the address and title from the extras, falls back to a built-in address and a string resource,
 * and loads the page. The WebViewClient switches the state layout to progress when a page starts
 * and back to content when it finishes. It also sends tel: links to the phone dialer instead of
 * loading them.
 */
package com.mirovel.android.zborsa.view.modules.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.base.BaseScreenView;

import cv.StateLayout;

public class WebViewScreen extends BaseScreenView {


    //region Bind Things

    @BindView(R.id.screenWebView_mirovelToolbar)
    ZBorsaToolbar ZBorsaToolbar;

    @BindView(R.id.screenWebView_webView)
    WebView webView;

    @BindView(R.id.screenWebView_stateLayout)
    StateLayout stateLayout;
    //endregion


    private WebChromeClient webChromeClient;
    /**
     * These callbacks fire for every navigation, so following a link inside the page shows
     * progress again until that page finishes.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            stateLayout.showContent();
            LogFacade.logError("onPageFinished");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            stateLayout.showProgress();
        }

        // Returning true tells the WebView the URL was handled here, and false lets it load
        // normally. For example, tel:123 opens the dialer with 123 filled in, while an https link
        // loads in place.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Phone links open the dialer instead of loading in the web view
            if (url.startsWith("tel:"))
            {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                getContext().startActivity(intent);
                return true;
            }
            return false;
        }
    };

    public WebViewScreen(ScreenProperties properties, Bundle extras) {
        super(properties, extras);
        // The following lines use the toolbar, web view and state layout fields, so this call has
        // to come before them.
        setContentAndBind(R.layout.screen_web_view);
        setupToolbar(ZBorsaToolbar);
        showBackButton();


        // extras must be non-null because getString is called on it directly. A missing EXTRAS_URL
        // key falls back to a fixed address, so loadUrl always gets a value.
        String url = extras.getString("EXTRAS_URL", "http://mobile-app.example");
        LogFacade.logInfo("WebViewScreen", "URL: " + url);

        webChromeClient = new WebChromeClient();
        ZBorsaToolbar.setTitle(extras.getString("EXTRAS_TITLE", getString(R.string.ZBorsa)));
        webView.loadUrl(url);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        // JavaScript is turned on, so pages that build their content with scripts render.
        webView.getSettings().setJavaScriptEnabled(true);
    }
}
