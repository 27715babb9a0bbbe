package com.mirovel.android.zborsa.view.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.mirovel.android.core.view.dialog.MirovelDialog;
import com.mirovel.android.core.view.screenview.SingleScreenActivity;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.view.modules.symbol.SymbolDetailScreen;

/**
 * Gives a SingleScreenActivity foreground alerts for local notification broadcasts. Each broadcast
 * shows its content in a dialog with an OK button. If the broadcast names a symbol and the
 * activity implements HistoryProvider, the dialog adds a button that navigates to that symbol's
 * detail screen. The receiver exists only between onResume and onPause, so the alerts appear only
 * while the activity is visible.
 */
public abstract class NotificationSingleScreenActivity extends SingleScreenActivity {

    private BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String symbolCode = intent.getStringExtra("EXTRAS_NOTIFICATION_SYMBOL");
            final NotificationSingleScreenActivity activity = NotificationSingleScreenActivity.this;
            // The symbol button is offered only when both hold. This guarantees that
            // openSymbolDetail's cast to HistoryProvider succeeds and that it has a code to pass.
            if (activity instanceof HistoryProvider && symbolCode != null) {
                getDialogManager().alert()
                        .title(R.string.app_name)
                        .content(intent.getStringExtra("EXTRAS_NOTIFICATION_CONTENT"))
                        .positive(R.string.Tamam)
                        .negative(R.string.Sembol_Detay, dialog -> openSymbolDetail(symbolCode, dialog))
                        .show();
            } else {
                // A broadcast without a symbol, or an activity that cannot navigate, gets the
                // plain alert with only the OK button.
                getDialogManager().alert()
                        .title(R.string.app_name)
                        .content(intent.getStringExtra("EXTRAS_NOTIFICATION_CONTENT"))
                        .positive(R.string.Tamam)
                        .show();
            }
        }

        // Navigates the activity's own history to SymbolDetailScreen, passing the code as
        // EXTRAS_SYMBOL_CODE. The dialog parameter goes unused.
        private void openSymbolDetail(String symbolCode, MirovelDialog mirovelDialog) {
            ((HistoryProvider) NotificationSingleScreenActivity.this).getHistory()
                    .goTo(SymbolDetailScreen.class)
                    .withExtraString("EXTRAS_SYMBOL_CODE", symbolCode)
                    .commit();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

        // Listens only for local broadcasts whose action is "intent_filter".
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver, new IntentFilter("intent_filter"));
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Unregistering here mirrors the registration in onResume, so no alert is raised while the
        // activity is paused.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
    }
}
