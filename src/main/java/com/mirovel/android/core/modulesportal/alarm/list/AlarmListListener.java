package com.mirovel.android.core.modulesportal.alarm.list;

import com.mirovel.android.core.modulesportal.alarm.model.Alert;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import java.util.List;

/**
 * The request calls exactly one of these per outcome. All three are reached through
 * ensureListener, so a listener must be set before the request runs.
 */
public interface AlarmListListener {
  /**
   * If response succesfuly parsed to AlertList this method will be called.
   *
   * @param raw Raw data from server.
   * @param alerts AlertList.
   */
  void onResponse(RequestResult raw, List<Alert> alerts);

  /**
   * If the request fails or the response cannot be parsed to AlertList this method will be
   * called. You can check raw data for possible errors then.
   *
   * @param raw Raw data from server.
   * @param data Data as string, empty if the response could not be parsed.
   */
  void onRawResponse(RequestResult raw, String data);

  /**
   * On request errors this method will be called.
   */
  void onRequestStart(RequestTiming timing);
}
