/*
 * Abstract base for receiving alarm-add events, where a subclass overrides only the hooks it
 * needs. It covers the alert itself, a list of validation errors, the request start and response,
 * and the failure, cancel, timeout, retry and completion outcomes; each outcome hook takes a
 * RequestResult and a text.
 */
package com.mirovel.android.core.modulesportal.alarm.add;

import com.mirovel.android.core.modulesportal.alarm.model.AlertValidator;
import com.mirovel.android.core.modulesportal.error.ValidationError;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import java.util.List;

/**
 * Alarm listener whose callbacks all default to doing nothing.
 */
public abstract class AlarmAddListener {

    public void onAlarm(AlertValidator alarm) {
    }
    public void onResponse(RequestResult result, String message) {
    }
    public void onRequestStart(RequestTiming timing) {
    }
    public void onAlarms(List<ValidationError> alerts) {
    }

    public void onFailure(RequestResult result, String error) {

    }

    public void onCancel(RequestResult result, String error) {

    }

    public void onTimeout(RequestResult result, String error) {

    }

    public void onRetry(RequestResult result, String error) {

    }

    public void onComplete(RequestResult result, String error) {

    }
}
