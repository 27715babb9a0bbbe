package com.mirovel.android.zborsa.view.modules.youtube;

import android.os.Bundle;

import com.mirovel.android.core.view.screenview.History;
import com.mirovel.android.zborsa.view.base.HistoryProvider;
import com.mirovel.android.zborsa.view.base.NotificationSingleScreenActivity;
import com.mirovel.android.zborsa.view.modules.webview.WebViewScreen;

/**
 * Shows the video whose link arrives as "BUNDLE_VIDEO_LINK". The link is opened in a single
 * WebViewScreen, which plays it as a web page.
 */
public class YouTubeActivity extends NotificationSingleScreenActivity implements HistoryProvider {

    @Override
    protected void onCreateScreen(Bundle bundle) {
        Bundle extras = new Bundle();
        extras.putString("EXTRAS_URL", getIntent().getStringExtra("BUNDLE_VIDEO_LINK"));
        this.history()
                .goTo(WebViewScreen.class).withExtras(extras)
                .commit();
    }

    @Override
    public History getHistory() {
        return this.history();
    }
}
