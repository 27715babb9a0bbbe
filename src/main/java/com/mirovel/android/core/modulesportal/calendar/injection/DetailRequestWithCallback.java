/*
 * A Request whose DetailRequestCallback is set after construction; CalendarDetailRequest throws if
 * it runs without one.
 */
package com.mirovel.android.core.modulesportal.calendar.injection;

import com.mirovel.android.core.utilities.request.Request;

public interface DetailRequestWithCallback extends Request {
   void setCallback(DetailRequestCallback callback);
}
