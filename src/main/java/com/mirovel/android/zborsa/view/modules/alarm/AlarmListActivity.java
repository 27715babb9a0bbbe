/*
 * Activity that holds the alarm list: on creation it pushes AlarmListScreen onto its history, and
 * it hands that same history out through HistoryProvider.
 */
package com.mirovel.android.zborsa.view.modules.alarm;

import android.os.Bundle;

import com.mirovel.android.core.view.screenview.History;
import com.mirovel.android.zborsa.view.base.HistoryProvider;
import com.mirovel.android.zborsa.view.base.NotificationSingleScreenActivity;

public class AlarmListActivity extends NotificationSingleScreenActivity implements HistoryProvider {

    @Override
    protected void onCreateScreen(Bundle bundle) {
        history().goTo(AlarmListScreen.class).commit();
    }

    @Override
    public History getHistory() {
        return history();
    }
}
