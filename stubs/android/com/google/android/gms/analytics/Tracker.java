// Stand-in for the real SDK class (not available from any registry): only the members this app calls.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Hits are only written to the log.
 */
public class Tracker {

    private final String trackingId;
    private String appId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void enableExceptionReporting(boolean enable) {
    }

    public void enableAutoActivityTracking(boolean enable) {
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Log.d("GoogleAnalytics", trackingId + " " + screenName + " " + params);
    }
}
