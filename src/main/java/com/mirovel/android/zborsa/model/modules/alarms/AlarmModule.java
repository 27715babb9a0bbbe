package com.mirovel.android.zborsa.model.modules.alarms;

import com.mirovel.android.core.modulesportal.alarm.FcmAlarmManager;

/**
 * Holds the view for the presenter; the request comes from FcmAlarmManager.create().
 */
public class AlarmModule {

  private final AlarmView view;

  public AlarmModule(AlarmView view) {
    this.view = view;
  }

  public AlarmView getView() {
    return view;
  }

  public FcmAlarmManager createRequest() {
    return FcmAlarmManager.create();
  }
}
