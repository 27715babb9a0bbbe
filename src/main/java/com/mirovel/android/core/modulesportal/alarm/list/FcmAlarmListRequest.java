/*
 * Fetches a user's alerts with a GET to /alert/all on the alert server, keyed by userId or the
 * device id. The base request drives the lifecycle hooks, and each hook requires a listener set
 * beforehand and forwards to it. Start timing goes to onRequestStart, parsed alerts go to
 * onResponse, and errors pass the server data to onRawResponse. A body that is not a JSON array of
 * alerts is logged and reported through onRawResponse with an empty string.
 */
package com.mirovel.android.core.modulesportal.alarm.list;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulesportal.alarm.AuthHeaderRequest;
import com.mirovel.android.core.modulesportal.alarm.model.AlertList;
import com.mirovel.android.core.utilities.request.RequestParams;
import com.mirovel.android.core.utilities.request.RequestTarget;
import com.mirovel.android.core.utilities.request.ServerUrl;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * User dinamik Fcm API"sine ait listesini getirir.
 */
public class FcmAlarmListRequest extends AuthHeaderRequest {

  protected AlarmListListener listener;
  private String userId;

  protected FcmAlarmListRequest() {
  }

  /**
   * Use this static method to create instances of this class.
   */
  @SuppressWarnings("unused")
  public static FcmAlarmListRequest create() {
    // Builds a new component on every call, using the core task runner as the request-layer
    // module; either getter returning null throws from the builder setters.
    return FcmAlarmListComponent
        .builder()
        .setModule(MirovelCore.getTaskRunner())
        .setAppComponent(MirovelCore.getModule())
        .build()
        .create();
  }

  @SuppressWarnings("unused")
  public void setListener(AlarmListListener listener) {
    this.listener = listener;
  }

  @Override
  protected ServerUrl getUrl() {
    return ServerUrl.of(getServerUrls().getAlertUrl(), "/alert/all");
  }

  @Override
  protected RequestParams getParams() {
    return RequestParams.builder()
        .add("userId", userId == null ? getDeviceId() : userId)
        .build();
  }

  @Override
  protected RequestTarget getRequestType() {
    return RequestTarget.GENERIC_GET;
  }

  @Override
  protected void onRequestStart(RequestTiming timing) {
    ensureListener();
    listener.onRequestStart(timing);
  }

  @Override
  protected void onSuccess(RequestResult raw, String data) {
    ensureListener();

    try {
      // Symbols are looked up right after parsing, so each Alert reaches the listener with its
      // symbol already resolved.
      AlertList alertList = AlertList.parse(new JSONArray(data), getSymbolRepository());
      listener.onResponse(raw, alertList.getAlerts());
    } catch (JSONException e) {
      LogFacade.logException("FCMAlarmListRequest", "", e);
      // An empty string signals a parse failure, unlike onError, which passes the server data
      // through unchanged.
      listener.onRawResponse(raw, "");
    }
  }

  @Override
  protected void onError(RequestResult raw, String data) {
    ensureListener();
    listener.onRawResponse(raw, data);
  }

  /**
   * Throws rather than skipping, so a missing setListener call surfaces at the first hook instead
   * of dropping results.
   */
  private void ensureListener() {
    if (listener == null) {
      throw new NullPointerException("FCMAlarmListRequestCallback can not be null.");
    }
  }

  @Override
  public String getTag() {
    return "FCMAlarmListRequest";
  }

  public interface Factory {
    FcmAlarmListRequest create();
  }
}
