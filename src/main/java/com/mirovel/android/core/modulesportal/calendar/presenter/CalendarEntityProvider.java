/*
 * Reads the entity from a DetailPresenterModule for DetailPresenter and throws
 * NullPointerException with a message if the module holds null.
 */
package com.mirovel.android.core.modulesportal.calendar.presenter;

import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity;

import dagger.internal.Preconditions;

public final class CalendarEntityProvider {
  public static CalendarEntity provide(DetailPresenterModule module) {
    return Preconditions.checkNotNull(
        module.getEntity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
