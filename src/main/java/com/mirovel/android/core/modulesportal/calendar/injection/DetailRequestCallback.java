/*
 * Receives the outcomes of a CalendarDetailRequest: a start signal, the parsed detail text, or a
 * failure kind.
 */
package com.mirovel.android.core.modulesportal.calendar.injection;

import com.mirovel.android.core.utilities.request.FailureKind;

public interface DetailRequestCallback {
   void onComplete();

   void onResponse(String detail);

   void onFailure(FailureKind error);
}
