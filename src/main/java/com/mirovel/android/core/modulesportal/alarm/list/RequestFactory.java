/*
 * Builds a bare FcmAlarmListRequest; FcmAlarmListComponent injects its dependencies afterwards.
 */
package com.mirovel.android.core.modulesportal.alarm.list;

public final class RequestFactory {

  public static FcmAlarmListRequest create() {
    return new FcmAlarmListRequest();
  }
}
