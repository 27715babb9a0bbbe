/*
 * Events a CheckStatusRequest reports: start, success with a millisecond timestamp, and network
 * error.
 */
package com.mirovel.android.core.modulesportal.checkstatus.request;

import com.mirovel.android.core.utilities.transport.RequestResult;

public interface CheckStatusRequestListener {

  void onStart();

  void onComplete(long timeStamp);

  void onError(RequestResult status);
}
