/*
 * Hosts one SymbolDetailScreen: on creation it pushes that screen onto the history with every
 * extra it received, and it exposes the same history through HistoryProvider.
 */
package com.mirovel.android.zborsa.view.modules.symbol;

import android.os.Bundle;

import com.mirovel.android.core.view.screenview.History;
import com.mirovel.android.zborsa.view.base.HistoryProvider;
import com.mirovel.android.zborsa.view.base.NotificationSingleScreenActivity;

public class SymbolDetailActivity extends NotificationSingleScreenActivity implements HistoryProvider {

    @Override
    protected void onCreateScreen(Bundle extras) {
        history().goTo(SymbolDetailScreen.class).withExtras(extras).commit();
    }

    @Override
    public History getHistory() {
        return history();
    }
}
