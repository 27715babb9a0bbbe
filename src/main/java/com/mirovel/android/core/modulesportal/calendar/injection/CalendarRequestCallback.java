/*
 * Receives the three outcomes of a CalendarRequest, each paired with the CalendarFilter the
 * request ran with; onError covers both transport errors and JSON parse failures.
 */
package com.mirovel.android.core.modulesportal.calendar.injection;

import com.mirovel.android.core.modulesportal.calendar.model.CalendarData;
import com.mirovel.android.core.modulesportal.calendar.model.CalendarFilter;
import com.mirovel.android.core.utilities.request.FailureKind;

public interface CalendarRequestCallback {
   void onStart(CalendarFilter properties);

   void onSuccess(CalendarFilter properties, CalendarData result);

   void onError(CalendarFilter properties, FailureKind error);
}
