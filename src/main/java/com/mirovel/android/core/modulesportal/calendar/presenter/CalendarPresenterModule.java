/*
 * Supplies CalendarPresenter's dependencies: the view it was given, a request from
 * CalendarRequest.create and a filter from CalendarFilter.create, produced each time the create
 * methods are called.
 */
package com.mirovel.android.core.modulesportal.calendar.presenter;

import com.mirovel.android.core.modulesportal.calendar.injection.CalendarRequest;
import com.mirovel.android.core.modulesportal.calendar.injection.ConfigurableCalendarRequest;
import com.mirovel.android.core.modulesportal.calendar.model.CalendarFilter;

public class CalendarPresenterModule {
   private CalendarListView view;

   public CalendarPresenterModule(CalendarListView view) {
      this.view = view;
   }

   public CalendarListView getView() {
      return view;
   }

   public ConfigurableCalendarRequest createRequest() {
      return CalendarRequest.create();
   }

   public CalendarFilter createProperties() {
      return CalendarFilter.create();
   }
}
