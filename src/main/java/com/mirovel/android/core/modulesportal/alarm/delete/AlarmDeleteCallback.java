/*
 * Delete callback with an extra onStart hook; AlarmDeleteRequest reports through
 * AlarmDeleteRequestCallback, which has no onStart.
 */
package com.mirovel.android.core.modulesportal.alarm.delete;

import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

public interface AlarmDeleteCallback {

    void onStart();

    void onRequestStart(RequestTiming timing);

    void onSuccess(RequestResult result);

    void onFailure(RequestResult result, String error);

}
