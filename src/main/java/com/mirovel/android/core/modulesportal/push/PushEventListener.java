/*
 * Callbacks for push events: a new token, an incoming message or notification, and subscription
 * changes.
 */
package com.mirovel.android.core.modulesportal.push;

public interface PushEventListener {

    void onToken(String token);

    void onMessage(String messageId, String title, String body, String soundName, boolean vibrate);

    void onNotification(String messageId, String title, boolean showBanner);

    void onSubscribed();

    void onUnsubscribed();

}
