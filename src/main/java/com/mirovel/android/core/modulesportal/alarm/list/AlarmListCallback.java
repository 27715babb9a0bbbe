/*
 * Callback contract with the same three methods as AlarmListListener: parsed alerts on success,
 * raw response data otherwise, and timing when the request starts.
 */
package com.mirovel.android.core.modulesportal.alarm.list;

import com.mirovel.android.core.modulesportal.alarm.model.Alert;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import java.util.List;

public interface AlarmListCallback {
  void onResponse(RequestResult raw, List<Alert> alerts);

  void onRequestStart(RequestTiming timing);

  void onRawResponse(RequestResult raw, String data);
}
