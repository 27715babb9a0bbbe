/*
 * A Request that takes its query filter and its result callback through setters; CalendarRequest
 * requires both before it runs.
 */
package com.mirovel.android.core.modulesportal.calendar.injection;

import com.mirovel.android.core.modulesportal.calendar.model.CalendarFilter;
import com.mirovel.android.core.utilities.request.Request;

public interface ConfigurableCalendarRequest extends Request {
   void setProperties(CalendarFilter properties);

   void setCallback(CalendarRequestCallback callback);
}
