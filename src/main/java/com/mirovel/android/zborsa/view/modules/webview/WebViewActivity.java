/*
 * Hosts one web page screen: on creation it puts WebViewScreen into the navigation history with
 * the activity's extras, and hands that same history to callers as a HistoryProvider.
 */
package com.mirovel.android.zborsa.view.modules.webview;

import android.os.Bundle;

import com.mirovel.android.core.view.screenview.History;
import com.mirovel.android.zborsa.view.base.HistoryProvider;
import com.mirovel.android.zborsa.view.base.NotificationSingleScreenActivity;

public class WebViewActivity extends NotificationSingleScreenActivity implements HistoryProvider {




    @Override
    protected void onCreateScreen(Bundle extras) {
        this.history()
                .goTo(WebViewScreen.class).withExtras(extras)
                .commit();
    }

    @Override
    public History getHistory() {
        return this.history();
    }
}
