/*
 * Static provider that asks an AlarmModule for its FcmAlarmManager and throws on null, so the
 * fault surfaces before the presenter exists.
 */
package com.mirovel.android.zborsa.model.modules.alarms;

import com.mirovel.android.core.modulesportal.alarm.FcmAlarmManager;

import dagger.internal.Preconditions;

public final class AlarmRequestModule {
  public static FcmAlarmManager provideRequest(AlarmModule instance) {
    return Preconditions.checkNotNull(
        instance.createRequest(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
