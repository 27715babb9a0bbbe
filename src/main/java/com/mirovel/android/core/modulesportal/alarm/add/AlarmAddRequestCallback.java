package com.mirovel.android.core.modulesportal.alarm.add;

import com.mirovel.android.core.modulesportal.alarm.model.Alert;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

/**
 * onSuccess receives the parsed alert, onFailure receives the server error text or an empty
 * string, and onRequestStart receives the request's timing when it starts.
 */
public interface AlarmAddRequestCallback {

    void onSuccess(RequestResult result, Alert alarmItem);
    void onFailure(RequestResult result, String error);
    void onRequestStart(RequestTiming timing);

}
