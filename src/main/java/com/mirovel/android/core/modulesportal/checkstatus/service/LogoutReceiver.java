package com.mirovel.android.core.modulesportal.checkstatus.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.trademodel.TradeDefinition;
import com.mirovel.android.core.log.LogFacade;

/**
 * Receives the alarm set by CheckStatusService and turns it into a local trade-logout broadcast.
 */
public class LogoutReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogFacade.logInfo(LogoutReceiver.class.getSimpleName(), (Object) "logoutReceiver on Receive");
        sendLogoutBroadcast(context);
    }

    public static void sendLogoutBroadcast(Context context) {
        if (MirovelCore.isInitialized()) {
            LogFacade.logDebug(LogoutReceiver.class.getSimpleName(), "MirovelCore is intialized");
            // Read before logout so the trader id survives the clear. The trade is cleared
            // even when no broadcast follows, that is when context is null or the definition is
            // empty.
            TradeDefinition tradeDefinition = MirovelCore.getRequestSettings().getSelectedTrader();
            MirovelCore.getRequestSettings().logout();
            if (context != null && !TradeDefinition.isEmpty(tradeDefinition)) {
                Intent logoutIntent = new Intent("INTENT_FILTER_TRADE_LOGOUT");
                logoutIntent.putExtra("BUNDLE_TRADER_ID", tradeDefinition.getId());
                LocalBroadcastManager.getInstance(context).sendBroadcast(logoutIntent);
            }
        }
    }
}
