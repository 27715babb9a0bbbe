/*
 * Deletes an alert on the alert server by sending its user id and alert key to the /alert path as
 * a GENERIC_GET_DELETE request. A caller gets an instance from newInstance, then calls setProperty
 * and setCallback before the request runs, because getParams and every response hook throw through
 * checkRequired otherwise. Replies go straight to the callback without being parsed.
 */
package com.mirovel.android.core.modulesportal.alarm.delete;

import com.mirovel.android.core.modulesportal.alarm.AuthHeaderRequest;
import com.mirovel.android.core.modulesportal.alarm.model.Alert;
import com.mirovel.android.core.utilities.request.RequestParams;
import com.mirovel.android.core.utilities.request.RequestTarget;
import com.mirovel.android.core.utilities.request.ServerUrl;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

public class AlarmDeleteRequest extends AuthHeaderRequest {

    protected Alert alarm;
    /**
     * Override for the userId parameter; when null, the alert's own user id is sent.
     */
    private String userId;
    protected AlarmDeleteRequestCallback callback;

    protected AlarmDeleteRequest() {

    }

    public static AlarmDeleteRequest newInstance() {
        return AlarmDeleteRequestComponent.builder()
                .setConfig(com.mirovel.android.core.MirovelCore.getModule())
                .setClient(com.mirovel.android.core.MirovelCore.getTaskRunner())
                .build()
                .create();
    }

    /**
     * Overwrites the alert's user id with the preferences device id, which also changes the
     * caller's object; item must be non-null.
     */
    public void setProperty(Alert item) {
        alarm = item;
        alarm.setUserId(getAppPreferences().getDeviceId());
    }

    public void setCallback(AlarmDeleteRequestCallback callback) {
        this.callback = callback;
    }


    @Override
    protected ServerUrl getUrl() {
        return ServerUrl.of(getServerUrls().getAlertUrl(), "/alert");
    }

    /**
     * For example, device id d1 and alert key k9, with no userId override, give userId=d1 and
     * alertKey=k9, since setProperty copied the device id into the alert.
     */
    @Override
    protected RequestParams getParams() {
        checkRequired();
        return RequestParams.builder()
                .add("userId", userId != null ? userId : alarm.getUserId())
                .add("alertKey", alarm.getAlertKey())
                .build();
    }

    @Override
    protected RequestTarget getRequestType() {
        return RequestTarget.GENERIC_GET_DELETE;
    }

    @Override
    protected void onRequestStart(RequestTiming timing) {
        checkRequired();
        callback.onRequestStart(timing);
    }

    /**
     * The success body is ignored; only the result reaches the callback.
     */
    @Override
    protected void onSuccess(RequestResult result, String body) {
        checkRequired();
        callback.onSuccess(result);
    }

    /**
     * The raw error body is passed to onFailure as the error text, without looking for an error
     * field.
     */
    @Override
    protected void onError(RequestResult result, String body) {
        checkRequired();
        callback.onFailure(result, body);
    }


    private void checkRequired() {
        if (alarm == null)
            throw new NullPointerException("FCMAlarmItem can not be null.");

        if (callback == null)
            throw new NullPointerException("FCMAlarmDeleteRequestCallback can not be null.");
    }

    @Override
    public String getTag() {
        return "FCMAlarmDeleteRequest";
    }

    public interface Provider {

        AlarmDeleteRequest create();

    }

}
