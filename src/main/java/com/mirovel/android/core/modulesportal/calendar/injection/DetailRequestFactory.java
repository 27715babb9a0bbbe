/*
 * Constructs a CalendarDetailRequest for an entity; the result has no injected fields and no
 * callback until a component fills them.
 */
package com.mirovel.android.core.modulesportal.calendar.injection;

import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity;

public final class DetailRequestFactory {
  public static CalendarDetailRequest newInstance(CalendarEntity entity) {
    return new CalendarDetailRequest(entity);
  }
}
