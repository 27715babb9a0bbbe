/*
 * Reads the calendar entity from a DetailRequestModule and throws NullPointerException with a
 * message when the module holds null, so a request is never built without an entity.
 */
package com.mirovel.android.core.modulesportal.calendar.injection;

import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity;

import dagger.internal.Preconditions;

public final class DetailEntityProvider {
  public static CalendarEntity provide(DetailRequestModule module) {
    return Preconditions.checkNotNull(
        module.getEntity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
