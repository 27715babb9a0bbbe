/*
 * Sends an alert to the alert server as a JSON POST to the /alert path and turns the reply into
 * callback calls. A caller gets an instance from newInstance, passes the alert to setProperty and
 * the callback to setProperties, and only then lets the request run. getParams and every response
 * hook first call checkRequired, which throws if either is missing. setProperty fills in the
 * alert's user, app, token and return-type fields before getParams serializes it. A success body
 * is parsed back into a new Alert, and an error body is reduced to its error text.
 */
package com.mirovel.android.core.modulesportal.alarm.add;

import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulesportal.alarm.AuthHeaderRequest;
import com.mirovel.android.core.modulesportal.alarm.model.Alert;
import com.mirovel.android.core.modulesportal.alarm.model.ReturnDataType;
import com.mirovel.android.core.utilities.request.RequestParams;
import com.mirovel.android.core.utilities.request.RequestTarget;
import com.mirovel.android.core.utilities.request.ServerUrl;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import org.json.JSONException;
import org.json.JSONObject;

public class AlarmAddRequest extends AuthHeaderRequest {

    /**
     * The alert to send; setProperty changes it in place, so the caller's own object is modified
     * too.
     */
    protected Alert alarm;

    protected AlarmAddRequestCallback callback;

    /**
     * Overrides for the alert's user id, app name and token; when one is null, setProperty falls
     * back to the device id, the app's display name or the preferences device id.
     */
    private String userId,appId,locale;

    /**
     * Return type to set on the alert; null means ReturnDataType.DATA.
     */
    private ReturnDataType dataType;

    protected AlarmAddRequest() {
    }

    /**
     * Each call builds a new component from the core module and task runner, so every call returns
     * a new request with its dependencies already set.
     */
    public static AlarmAddRequest newInstance() {
        return AlarmAddRequestComponent.builder()
                .setConfig(com.mirovel.android.core.MirovelCore.getModule())
                .setClient(com.mirovel.android.core.MirovelCore.getTaskRunner())
                .build()
                .create();
    }

    /**
     * item must be non-null because it is dereferenced at once; each field is set from its
     * override when present, otherwise from the fallback.
     */
    public void setProperty(Alert item) {
        alarm = item;
        alarm.setUserId(userId==null?getDeviceId():userId);
        alarm.setAppName(appId==null?getAppInfo().getDisplayName():appId);
        alarm.setFirebaseToken(locale==null?getAppPreferences().getDeviceId():locale);
        alarm.setReturnDataType(dataType!=null? dataType : ReturnDataType.DATA);
    }

    public void setProperties(AlarmAddRequestCallback callback) {
        this.callback = callback;
    }


    @Override
    protected ServerUrl getUrl() {
        return ServerUrl.of(getServerUrls().getAlertUrl(), "/alert");
    }

    /**
     * checkRequired runs first, so a missing alert or callback fails with its own message rather
     * than a bare null dereference. If toJSON throws, the stack trace is printed and null is
     * returned as the params.
     */
    @Override
    protected RequestParams getParams() {
        checkRequired();
        try {
            return  RequestParams.create(alarm.toJSON());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected RequestTarget getRequestType() {
        return RequestTarget.GENERIC_POST_JSON;
    }

    /**
     * The request's start goes to the callback's onRequestStart, kept apart from onFailure, which
     * handles server error responses.
     */
    @Override
    protected void onRequestStart(RequestTiming timing) {
        checkRequired();
        callback.onRequestStart(timing);
    }

    /**
     * The body becomes a new Alert whose user id is replaced with the sent user id. A body that is not
     * JSON goes to reportParseError and the callback is not called.
     */
    @Override
    protected void onSuccess(RequestResult result, String body) {
        checkRequired();
        try {
            JSONObject obj = new JSONObject(body);
            Alert myAlert = Alert.fromJson (obj);
            myAlert.setUserId (alarm.getUserId () );
            callback.onSuccess(result,myAlert);
        } catch (JSONException e) {
            LogFacade.logException("FCMAlarmAddRequest","",e);
            reportParseError(body);
        }
    }


    /**
     * onFailure always runs. For example, {"error":"limit"} gives "limit", a JSON body without an
     * error key gives "", and a non-JSON body is logged and also gives "".
     */
    @Override
    protected void onError(RequestResult result, String body) {
        checkRequired();
        try {
                JSONObject responseObject = new JSONObject(body);
                if(responseObject.has("error")) {
                 callback.onFailure(result, responseObject.optString("error", ""));
                }else{
                callback.onFailure(result,"");
                }
        } catch (JSONException e) {
            LogFacade.logException("FCMAlarmAddRequest","",e);
            callback.onFailure(result,"");
        }
    }


    /**
     * Called at the top of getParams and of each response hook. alarm is checked before callback,
     * so when both are missing, the alert message is the one thrown.
     */
    private void checkRequired() {
        if (alarm == null)
            throw new NullPointerException("FCMAlarmItem can not be null.");

        if (callback == null)
            throw new NullPointerException("FCMAlarmAddRequestCallback can not be null.");
    }

    @Override
    public String getTag() {
        return "FCMAlarmAddRequest";
    }

    /**
     * Implemented by AlarmAddRequestComponent, whose create returns a request with its
     * dependencies already set.
     */
    public interface Provider {

        AlarmAddRequest create();

    }

}
