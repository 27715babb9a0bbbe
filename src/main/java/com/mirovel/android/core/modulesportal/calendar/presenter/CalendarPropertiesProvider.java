/*
 * Gets the initial CalendarFilter from CalendarPresenterModule.createProperties and throws
 * NullPointerException with a message when that returns null.
 */
package com.mirovel.android.core.modulesportal.calendar.presenter;

import com.mirovel.android.core.modulesportal.calendar.model.CalendarFilter;

import dagger.internal.Preconditions;

public final class CalendarPropertiesProvider {
  public static CalendarFilter provide(CalendarPresenterModule module) {
    return Preconditions.checkNotNull(
        module.createProperties(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
