/*
 * Creates a bare CalendarRequest with no filter, callback or injected fields.
 */
package com.mirovel.android.core.modulesportal.calendar.injection;

public final class CalendarRequestFactory {
  public static CalendarRequest newInstance() {
    return new CalendarRequest();
  }
}
