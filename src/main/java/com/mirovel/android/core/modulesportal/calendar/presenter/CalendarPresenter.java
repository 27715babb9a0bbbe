/*
 * Drives the calendar list screen: it runs a CalendarRequest for the current filter, keeps the
 * last CalendarData as a cache and feeds filtered entities to a CalendarListView. refresh cancels
 * the scheduled request, then either reuses the cache when it is not stale for the filter or sends
 * the filter to the server. A successful reply replaces the cache and then follows the same
 * filtering path. The filter, the request and the cache are shared between refresh and the request
 * callback, and every view call goes through post.
 */
package com.mirovel.android.core.modulesportal.calendar.presenter;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.log.AbstractExecutorBase;
import com.mirovel.android.core.modulesportal.calendar.injection.CalendarRequestCallback;
import com.mirovel.android.core.modulesportal.calendar.injection.ConfigurableCalendarRequest;
import com.mirovel.android.core.modulesportal.calendar.model.CalendarData;
import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity;
import com.mirovel.android.core.modulesportal.calendar.model.CalendarFilter;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.utilities.request.RequestScheduler;

import java.util.List;

/**
 * Presenter for the calendar list which is called from ui
 */

public class CalendarPresenter extends AbstractExecutorBase {
   private RequestScheduler requestManager;
   private CalendarListView view;
   private ConfigurableCalendarRequest request;
   private CalendarFilter properties;

   /**
    * Last successful result; it stays null until the first success, so until then refresh always
    * goes to the server.
    */
   private CalendarData cachedResult;

   protected CalendarPresenter(RequestScheduler requestManager, CalendarListView view,
                               ConfigurableCalendarRequest request, CalendarFilter properties) {
      this.requestManager = requestManager;
      this.view = view;
      this.request = request;
      this.properties = properties;
      // requestCallback is a field initializer, which runs before this constructor body, so the
      // callback registered here is not null.
      this.request.setCallback(requestCallback);
   }

   public static CalendarPresenter create(CalendarListView view) {
      return CalendarPresenterComponentImpl.builder()
              .calendarModule(new CalendarPresenterModule(view))
              .appComponent(MirovelCore.getModule())
              .build()
              .getPresenter();

   }

   @Deprecated
   public void load() {
      loadData();
   }

   public void loadData() {
      // Clears the today flag on the shared filter before refreshing.
      properties.setToday(false);
      refresh();
   }

   public void refresh() {
      // Cancels any earlier run of the same request before choosing between the cache and the
      // network.
      requestManager.cancel(request);
      // Example: after one success, a refresh with a filter for which isStale returns false only
      // re-filters the cache locally, while a stale result triggers a new request.
      if (cachedResult != null && !cachedResult.isStale(properties)) {
         fetchData();
      } else {
         request.setProperties(properties);
         requestManager.execute(request);
      }
   }

   private void fetchData() {
      // defer runs the filtering, and then passes the resulting list to showData, which posts the
      // view update.
      defer(this::extractData)
              .then(this::showData);
   }

   private List extractData() {
      return cachedResult.filter(properties);
   }

   private void showData(final List<CalendarEntity> data) {
      post(() -> updateView(data));
   }

   private void updateView(List data) {
      // Country and period names come from the whole cached result, not from the filtered list.
      view.showCalendar(data, cachedResult.getCountryNames(), cachedResult.getPeriodNames(), properties);
   }

   private CalendarRequestCallback requestCallback = new CalendarRequestCallback() {
      @Override
      public void onStart(CalendarFilter properties) {
         post(view::showProgress);
      }

      @Override
      public void onSuccess(CalendarFilter properties, CalendarData result) {
         // The cache is replaced before fetchData so that the filtering reads the new result.
         cachedResult = result;
         fetchData();
      }

      @Override
      public void onError(CalendarFilter properties, FailureKind error) {
         post(() -> reportError(error, properties));
      }

      private void reportError(FailureKind error, CalendarFilter properties) {
         view.showError(error, properties);
      }
   };
}
