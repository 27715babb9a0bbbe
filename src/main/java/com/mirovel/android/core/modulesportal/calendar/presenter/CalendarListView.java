/*
 * Screen contract for the calendar list. CalendarPresenter calls showProgress when a request
 * starts, showCalendar with the filtered entities plus country and period names, and showError
 * with the failure kind and the filter that failed.
 */
package com.mirovel.android.core.modulesportal.calendar.presenter;

import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity;
import com.mirovel.android.core.modulesportal.calendar.model.CalendarFilter;
import com.mirovel.android.core.utilities.request.FailureKind;

import java.util.List;

/**
 * View Interface for list of calendar model
 */

public interface CalendarListView {
   void showProgress();

   void showCalendar(List<CalendarEntity> entities, List<String> countryFilter, List<String> periodFilter, CalendarFilter properties);

   void showError(FailureKind error, CalendarFilter properties);
}
