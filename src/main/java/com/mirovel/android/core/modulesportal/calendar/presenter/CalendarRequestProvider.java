/*
 * Gets the presenter's request from CalendarPresenterModule.createRequest and throws
 * NullPointerException with a message when that returns null.
 */
package com.mirovel.android.core.modulesportal.calendar.presenter;

import com.mirovel.android.core.modulesportal.calendar.injection.ConfigurableCalendarRequest;

import dagger.internal.Preconditions;

public final class CalendarRequestProvider {
  public static ConfigurableCalendarRequest provide(CalendarPresenterModule module) {
    return Preconditions.checkNotNull(
        module.createRequest(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
