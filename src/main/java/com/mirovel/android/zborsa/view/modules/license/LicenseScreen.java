/*
 * Shows license text as HTML in a WebView, switching a StateLayout between progress, empty and
 * content states. The constructor binds the layout and sets up the toolbar with a back button. It
 * then creates a LicensePresenter with licenseListener and runs execute, sets the title and
 * installs the WebView clients. In licenseListener the HTML arrives through onError and is loaded
 * into the WebView, onSuccess shows progress and showMessage shows the empty state. The
 * WebViewClient shows progress when a page starts and content when it finishes.
 */
package com.mirovel.android.zborsa.view.modules.license;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.model.modules.license.LicensePresenter;
import com.mirovel.android.zborsa.model.modules.license.LicenseView;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.base.BaseScreenView;

import cv.StateLayout;

public class LicenseScreen extends BaseScreenView {

    @BindView(R.id.screenLicense_mirovelToolbar) ZBorsaToolbar ZBorsaToolbar;
    @BindView(R.id.screenLicense_webView) WebView webView;
    @BindView(R.id.screenLicense_stateLayout) StateLayout stateLayout;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;
    /**
     * Created in the constructor with licenseListener, whose callbacks receive its outcome.
     */
    private LicensePresenter licenseLoader;

    private LicenseView licenseListener = new LicenseView() {
        @Override
        public void onSuccess() {
            stateLayout.showProgress();
        }

        @Override
        public void onError(String licenseHTML) {
            // Loads the received string as HTML with no base URL and no history URL.
            webView.loadDataWithBaseURL(null, licenseHTML, "text/html", "charset=UTF-8", null);
        }

        @Override
        public void showMessage(String message) {
            stateLayout.showEmpty();
        }
    };

    public LicenseScreen(ScreenProperties screenProperties, Bundle extras) {
        super(screenProperties, extras);
        setContentAndBind(R.layout.screen_license);
        setupToolbar(ZBorsaToolbar);
        showBackButton();

        licenseLoader = LicensePresenter.create(licenseListener);
        licenseLoader.execute();

        ZBorsaToolbar.setTitle(getString(R.string.Lisans_Bilgisi));

        // Page start shows progress and page finish shows content, so the content state appears
        // only once the HTML has rendered.
        webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                stateLayout.showContent();
                // Logged through the error level as a trace of the finished load.
                LogFacade.logError((Object) "onPageFinished");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                stateLayout.showProgress();
            }
        };

        webChromeClient = new WebChromeClient();
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);

        webView.getSettings().setJavaScriptEnabled(true);
    }
}
