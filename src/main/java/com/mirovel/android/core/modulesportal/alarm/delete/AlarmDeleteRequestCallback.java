/*
 * Receives AlarmDeleteRequest's outcomes: the timing when the request starts, the result on
 * success, or the result and raw body on failure.
 */
package com.mirovel.android.core.modulesportal.alarm.delete;

import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

public interface AlarmDeleteRequestCallback {

    void onSuccess(RequestResult result);

    void onFailure(RequestResult result, String error);

    void onRequestStart(RequestTiming timing);

}
