/*
 * Abstract handler for push-related intents passed in through
 * IntegrationManager.dispatchNotification. onReceive reads the EXTRAS_FROM extra and routes the
 * intent to token callbacks, to showing a notification, to the OneSignal hooks or to
 * onOtherIntent. Subclasses must supply onTokenRefresh and createPendingIntent; the other hooks do
 * nothing by default. createIntentWithExtras builds intents with the same extra keys that
 * onReceive reads. Display runs showNotification, then buildAndShow, then postNotification, which
 * reads the title, icons and color from IntegrationManager's preferences, so initialize must
 * already have run.
 */
package com.mirovel.android.core.integration;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.utilities.text.StringUtils;

import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public abstract class NotificationReceiver {


    /**
     * The token checks stand apart from the display chain below, so a token intent also reaches
     * onOtherIntent, because its from value matches none of the later branches; a
     * FROM_MIROVEL_SHOW intent with an empty message goes there too.
     */
    public void onReceive(Context context, Intent intent) {
        LogFacade.logDebug("NotificationReceiver", "onReceive");
        if (intent != null) {
            String from = intent.getStringExtra("EXTRAS_FROM");
            String message = intent.getStringExtra("EXTRAS_MESSAGE");
            String symbolCode = intent.getStringExtra("EXTRAS_SYMBOL_CODE");
            String additionalData = intent.getStringExtra("EXTRAS_ADDITIONAL_DATA");
            Bundle additionalBundle = intent.getBundleExtra("EXTRAS_ADDITIONAL_BUNDLE");
            String token = intent.getStringExtra("EXTRAS_TOKEN");

            if ("FROM_TOKEN_REFRESH_GCM".equals(from) && StringUtils.isNotEmpty(token)) {
                onTokenRefresh("GCM", token);
            } else if ("FROM_TOKEN_REFRESH_FCM".equals(from) && StringUtils.isNotEmpty(token)) {
                onTokenRefresh("FCM", token);
            }

            if ("FROM_TOKEN_READY_FCM".equals(from) && StringUtils.isNotEmpty(token)) {
                onTokenReady(token);
            }

            if ("FROM_MIROVEL_SHOW".equals(from) && StringUtils.isNotEmpty(message)) {
                showNotification(context, intent.getStringExtra("EXTRAS_MESSAGE"), additionalBundle);
            } else if ("FROM_ONESIGNAL_DATA".equals(from)) {
                if (StringUtils.isNotEmpty(additionalData)) {
                    // JSON that fails to parse is logged and the hook is still called, with null
                    // data, so each OneSignal data intent calls the hook exactly once.
                    try {
                        onOneSignalData(context, message, new JSONObject(additionalData));
                    } catch (Exception e) {
                        LogFacade.logException(e);
                        onOneSignalData(context, message, null);
                    }
                } else {
                    onOneSignalData(context, message, null);
                }
            } else if ("FROM_ONESIGNAL_CLICK".equals(from)) {
                if (StringUtils.isNotEmpty(additionalData)) {
                    try {
                        onOneSignalClick(context, message, new JSONObject(additionalData));
                    } catch (Exception e) {
                        LogFacade.logException(e);
                        onOneSignalClick(context, message, null);
                    }
                } else {
                    onOneSignalClick(context, message, null);
                }
            } else {
                onOtherIntent(context, intent);
            }
        }
    }


    protected void showNotification(final Context context, final String message, final Bundle additionalData) {

        // The symbol code is the text before the first space: "ABC rose 5%" gives "ABC", and a
        // message without a space gives "".
        String symbolCode = "";

        if (message.indexOf(' ') != -1) {
            symbolCode = message.substring(0, message.indexOf(' '));
        }

        // The notification id is the message's hashCode, so a message with identical text replaces
        // the earlier notification instead of adding a second one.
        buildAndShow(context, message.hashCode(), symbolCode, message, additionalData);

        onNotificationShown(context, symbolCode, message);
    }

    protected void buildAndShow(Context context, int notificationId, String symbolCode, String message, Bundle additionalData) {

        PendingIntent pendingIntent;

        // A null or empty bundle uses the subclass's createPendingIntent; otherwise
        // createContentIntent is used, whose default returns null, leaving the notification
        // without a content intent unless a subclass overrides it.
        if (additionalData == null || additionalData.size() <= 0) {
            pendingIntent = createPendingIntent(context, symbolCode, message);
        } else {
            pendingIntent = createContentIntent(context, symbolCode, message, additionalData);
        }

        postNotification(context, notificationId, pendingIntent, message);
    }

    protected void postNotification(final Context context, final int id, final PendingIntent intent, final String content) {

        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The channel id comes from ensureChannel, which returns "" below Android O, where the
        // builder does not use channels.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, ensureChannel(context));

        // Icons are applied only when positive, so the -1 defaults are skipped.
        if (IntegrationManager.getPreferences().getSmallIcon() > 0) {
            notificationBuilder.setSmallIcon(IntegrationManager.getPreferences().getSmallIcon());
        }

        if (IntegrationManager.getPreferences().getLargeIcon() > 0) {
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), IntegrationManager.getPreferences().getLargeIcon()));
        }

        // Auto-cancel removes the notification when it is tapped; the vibrate pattern waits 1000
        // ms, then vibrates for 500 ms.
        notificationBuilder
                .setContentTitle(IntegrationManager.getPreferences().getNotificationTitle())
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setContentText(content)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setAutoCancel(true)
                .setColor(context.getResources().getColor(IntegrationManager.getPreferences().getColor()))
                .setLights(0xFFFFFF00, 500, 500)
                .setVibrate(new long[]{1000, 500})
                .setContentIntent(intent);

        notificationManager.notify(id, notificationBuilder.build());
    }

    /**
     * On Android O and later the channel is created only if it is missing, so later calls find it
     * and return at once; the id is returned even when no NotificationManager is available.
     */
    protected String ensureChannel(final Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            String id = getChannelId();

            if (notificationManager != null && notificationManager.getNotificationChannel(id) != null) {
                return id;
            } else {
                // The user-visible name of the channel.
                if (notificationManager != null) {
                    final CharSequence name = getChannelName();

                    NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
                    channel.setDescription("Fiyat ve Haber alarm\u0131");
                    notificationManager.createNotificationChannel(channel);
                }
                return id;
            }
        } else {
            return "";
        }
    }

    /**
     * Subclasses may override the channel name and id; the id is also the key that ensureChannel
     * looks up.
     */
    public String getChannelName() {
        return "Acme Alarm";
    }

    public String getChannelId() {
        return "MirovelMarketData";
    }

    public static Intent createIntent(final String from, final String symbolCode, final String message, final String additionalData) {
        return createIntentWithExtras(from, symbolCode, message, additionalData, null);
    }

    public static Intent createIntentWithExtras(final String from, final String symbolCode, final String message, final String additionalData, final Bundle additionalBundle) {
        Intent intent = new Intent();
        // The action comes from the preferences, so IntegrationManager.initialize must have run
        // before any intent is built.
        intent.setAction(IntegrationManager.getPreferences().getReceiverAction());

        intent.putExtra("EXTRAS_FROM", from);

        // Empty values are not added, so onReceive reads null for those extras.
        if (StringUtils.isNotEmpty(symbolCode)) {
            intent.putExtra("EXTRAS_SYMBOL_CODE", symbolCode);
        }

        if (StringUtils.isNotEmpty(message)) {
            intent.putExtra("EXTRAS_MESSAGE", message);
        }

        if (StringUtils.isNotEmpty(additionalData)) {
            intent.putExtra("EXTRAS_ADDITIONAL_DATA", additionalData);
        }

        // An empty bundle is omitted, so buildAndShow falls back to createPendingIntent for it.
        if (additionalBundle != null && additionalBundle.size() > 0) {
            intent.putExtra("EXTRAS_ADDITIONAL_BUNDLE", additionalBundle);
        }

        return intent;
    }

    protected PendingIntent createContentIntent(Context context, String symbolCode, String message, Bundle additionalData) {
        return null;
    }

    protected void onNotificationShown(Context context, String symbolCode, String message) {
    }

    protected void onOneSignalData(final Context context, final String message, final JSONObject additionalData) {
        //Called for OneSignal data intents
    }

    protected void onOneSignalClick(final Context context, final String message, final JSONObject additionalData) {
        //Called for OneSignal click intents
    }

    protected void onTokenReady(final String token) {
        //Called when an FCM token is ready
    }

    /**
     * type is "GCM" or "FCM", chosen from the from value in onReceive.
     */
    protected abstract void onTokenRefresh(final String type, final String token);

    ////////// Utils

    protected abstract PendingIntent createPendingIntent(Context context, String symbolCode, String message);

    /**
     * Receives every intent not taken by the show or OneSignal branches, including token intents
     * that were already handled above.
     */
    protected void onOtherIntent(Context context, Intent intent) {
        //unhandled intents
    }

}
