/*
 * Exposes a ready-built CalendarRequest whose dependencies are already filled.
 */
package com.mirovel.android.core.modulesportal.calendar.injection;

public interface CalendarRequestComponent {
   CalendarRequest getRequest();
}
