/*
 * Handles push notification events for the app: a refreshed token is passed on to the token
 * refresher, a notification tap becomes a one-shot intent that opens a symbol's detail screen with
 * its code as an extra, and a OneSignal tap relaunches the app from its splash screen.
 */
package com.mirovel.android.zborsa.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.mirovel.android.core.integration.NotificationReceiver;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulesportal.firebase.refresh.TokenRefresher;
import com.mirovel.android.zborsa.view.main.SplashActivity;
import com.mirovel.android.zborsa.view.modules.symbol.SymbolDetailActivity;

import org.json.JSONObject;

public class ZBorsaNotificationReceiver extends NotificationReceiver {

    @Override
    protected void onTokenRefresh(String oldToken, String newToken) {
        TokenRefresher.create().refreshToken(newToken);
    }

    @Override
    protected PendingIntent createPendingIntent(Context context, String symbolCode, String message) {
        LogFacade.logError("ZBorsaNotificationReceiver", "onMirovelNotificationClick message: " + message);
        LogFacade.logError("ZBorsaNotificationReceiver", "onMirovelNotificationClick symbolCode: " + symbolCode);
        Intent intent = new Intent(context, SymbolDetailActivity.class);
        intent.putExtra("EXTRAS_SYMBOL_CODE_FROM_NOTIFICATION", symbolCode);
        // Each message has its own request code (its notification's id), so each notification
        // opens its own symbol. The symbol code is carried in the
        // "EXTRAS_SYMBOL_CODE_FROM_NOTIFICATION" extra. FLAG_ONE_SHOT lets the intent fire only
        // once.
        return PendingIntent.getActivity(context, message.hashCode(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    protected void onOneSignalClick(Context context, String symbolCode, JSONObject additionalData) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Builds a launcher-style main intent for the splash screen with a fixed request code of 1
        // and sends it at once.
        PendingIntent pending = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        try {
            pending.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }
}
