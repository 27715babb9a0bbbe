package com.mirovel.android.zborsa.view.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.mirovel.android.core.view.dialog.MirovelDialog;
import com.mirovel.android.core.view.screenview.ScreenActivity;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.view.modules.symbol.SymbolDetailScreen;

/**
 * Shows incoming local broadcasts as alert dialogs while this ScreenActivity is in the foreground.
 * The receiver is registered in onResume and unregistered in onPause, so broadcasts that arrive
 * while the activity is paused are never shown. When the activity also implements HistoryProvider
 * and the broadcast carries a symbol code, the alert gains a button that opens the detail screen
 * for that symbol.
 */
public abstract class NotificationScreenActivity extends ScreenActivity {

    private BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String symbolCode = intent.getStringExtra("EXTRAS_NOTIFICATION_SYMBOL");
            final NotificationScreenActivity activity = NotificationScreenActivity.this;
            // Both conditions are needed: without a symbol there is nothing to open, and without
            // HistoryProvider the cast in openSymbolDetail would fail.
            if (activity instanceof HistoryProvider && symbolCode != null) {
                getDialogManager().alert()
                        .title(R.string.app_name)
                        .content(intent.getStringExtra("EXTRAS_NOTIFICATION_CONTENT"))
                        .positive(R.string.Tamam)
                        .negative(R.string.Sembol_Detay, dialog -> openSymbolDetail(symbolCode, dialog))
                        .show();
            } else {
                getDialogManager().alert()
                        .title(R.string.app_name)
                        .content(intent.getStringExtra("EXTRAS_NOTIFICATION_CONTENT"))
                        .positive(R.string.Tamam)
                        .show();
            }
        }

        // Pushes SymbolDetailScreen onto the activity's history with the symbol under
        // EXTRAS_SYMBOL_CODE. The dialog argument is not read.
        private void openSymbolDetail(String symbolCode, MirovelDialog mirovelDialog) {
            ((HistoryProvider) NotificationScreenActivity.this).getHistory()
                    .goTo(SymbolDetailScreen.class)
                    .withExtraString("EXTRAS_SYMBOL_CODE", symbolCode)
                    .commit();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

        // Only broadcasts with the action "intent_filter" that are sent through
        // LocalBroadcastManager reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver, new IntentFilter("intent_filter"));
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pairing with onResume keeps registration to one per visible period and stops alerts from
        // being built for a paused activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
    }
}
