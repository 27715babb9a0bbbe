/*
 * A single-screen activity that opens HeatmapScreen with savedInstanceState as that screen's
 * extras. It exposes its History through HistoryProvider's getHistory.
 */
package com.mirovel.android.zborsa.view.modules.heatmap;

import android.os.Bundle;

import com.mirovel.android.core.view.screenview.History;
import com.mirovel.android.zborsa.view.base.HistoryProvider;
import com.mirovel.android.zborsa.view.base.NotificationSingleScreenActivity;

public class HeatmapActivity extends NotificationSingleScreenActivity implements HistoryProvider {
    @Override
    protected void onCreateScreen(Bundle savedInstanceState) {
        history().goTo(HeatmapScreen.class).withExtras(savedInstanceState).commit();
    }

    @Override
    public History getHistory() {
        return history();
    }
}
