/*
 * Mutable settings holder for the integrations, built with create(context), adjusted through
 * chaining setters that return this, then passed to IntegrationManager.initialize. The constructor
 * derives defaults from the context: the notification title from the app label, the receiver
 * action from the package name, "FCM" as push provider, empty event prefix and suffix, and -1 for
 * both icons. Fields without a setter keep these defaults, among them the second and third sender
 * ids, the large icon, the push provider and the receiver action.
 */
package com.mirovel.android.core.integration;

import android.content.Context;
import android.util.Log;

@SuppressWarnings("WeakerAccess")
public class IntegrationPreferences {

    /**
     * An empty tracking id keeps Google Analytics disabled, since GoogleAnalyticsIntegration
     * enables itself only for a non-empty id.
     */
    private String trackingId = "";
    /**
     * FirebaseIntegration uses the prefix as the FirebaseOptions application id and the suffix as
     * the API key; both must be non-empty, along with senderIdOne, for the Firebase app to be
     * initialized.
     */
    private String eventPrefix;
    private String eventSuffix;

    private String senderIdOne = "YOUR_SENDER_ID_1";
    private String senderIdTwo = "YOUR_SENDER_ID_2";
    private String senderIdThree = "YOUR_SENDER_ID_3";
    private String pushProvider;

    private String notificationTitle;
    /**
     * -1 means unset: postNotification applies an icon only when its value is greater than zero.
     */
    private int smallIcon;
    private int largeIcon;
    /**
     * Holds a color resource id, which postNotification resolves through getResources().getColor,
     * not an ARGB value.
     */
    private int color;

    private String extraKey = "";
    private String receiverAction;

    private NotificationReceiver notificationReceiver;

    protected IntegrationPreferences(final Context context) {

        notificationTitle = String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));

        smallIcon = -1;
        largeIcon = -1;
        color = android.R.color.darker_gray;

        // For package "com.example.app" this gives "com.example.app.NOTIFICATION_RECEIVER", the
        // action set by NotificationReceiver.createIntentWithExtras.
        receiverAction = context.getPackageName() + ".NOTIFICATION_RECEIVER";

        eventPrefix = "";
        eventSuffix = "";

        // With "FCM", IntegrationManager.initialize does not queue GCM registration.
        pushProvider = "FCM";

        Log.i("IntegrationPreferences", "NotificationTitle: " + notificationTitle);
        Log.i("IntegrationPreferences", "NotificationReceiverActionName: " + receiverAction);
    }

    public static IntegrationPreferences create(final Context context) {
        return new IntegrationPreferences(context);
    }

    ///////////////// GETTERS

    public String getTrackingId() {
        return trackingId;
    }

    public String getSenderIdOne() {
        return senderIdOne;
    }

    public String getSenderIdTwo() {
        return senderIdTwo;
    }

    public String getSenderIdThree() {
        return senderIdThree;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public int getLargeIcon() {
        return largeIcon;
    }

    public int getColor() {
        return color;
    }

    public String getReceiverAction() {
        return receiverAction;
    }

    public String getEventPrefix() {
        return eventPrefix;
    }

    public String getEventSuffix() {
        return eventSuffix;
    }

    public String getPushProvider() {
        return pushProvider;
    }

    public NotificationReceiver getNotificationReceiver() {
        return notificationReceiver;
    }

    ///////////////// SETTERS

    public IntegrationPreferences setNotificationReceiver(NotificationReceiver notificationReceiver) {
        this.notificationReceiver = notificationReceiver;
        return this;
    }

    public IntegrationPreferences setTrackingId(final String trackingId) {
        this.trackingId = trackingId;
        return this;
    }

    public IntegrationPreferences setSenderIdOne(final String senderId) {
        senderIdOne = senderId;
        return this;
    }

    public IntegrationPreferences setNotificationTitle(final String title) {
        notificationTitle = title;
        return this;
    }

    public IntegrationPreferences setSmallIcon(final int icon) {
        smallIcon = icon;

        return this;
    }

    public IntegrationPreferences setColor(final int color) {
        this.color = color;
        return this;
    }

    public IntegrationPreferences setEventSuffix(String eventSuffix) {
        this.eventSuffix = eventSuffix;
        return this;
    }

    public IntegrationPreferences setEventPrefix(String eventPrefix) {
        this.eventPrefix = eventPrefix;
        return this;
    }
}
