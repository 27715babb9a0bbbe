/*
 * Loads calendar entries for a date range from the cloud and turns the JSON array reply into
 * CalendarData. A CalendarFilter and a CalendarRequestCallback must both be set before the request
 * runs. getUrl and each lifecycle hook call checkState, which throws IllegalStateException if
 * either is missing. The same filter object is handed back in every callback, so the receiver can
 * tell which query a result belongs to. create assembles the request through CalendarComponentImpl
 * with the app module and a new RequestFactory.
 */
package com.mirovel.android.core.modulesportal.calendar.injection;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.log.AbstractConfiguredTask;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulesportal.calendar.model.CalendarData;
import com.mirovel.android.core.modulesportal.calendar.model.CalendarFilter;
import com.mirovel.android.core.utilities.date.DateUtils;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.utilities.request.RequestFactory;
import com.mirovel.android.core.utilities.request.RequestParams;
import com.mirovel.android.core.utilities.request.RequestTarget;
import com.mirovel.android.core.utilities.request.ServerUrl;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Request for get calendar from server
 */

public class CalendarRequest extends AbstractConfiguredTask implements ConfigurableCalendarRequest {
   /**
    * Filter that supplies the date range; getUrl reads it when called, so changes made to it
    * before execution change the query.
    */
   protected CalendarFilter properties;

   protected CalendarRequestCallback callback;

   protected CalendarRequest() {
   }

   public static CalendarRequest create() {
      return CalendarComponentImpl.builder()
              .setSession(MirovelCore.getModule())
              .setDataStore(new RequestFactory())
              .build()
              .getRequest();
   }

   @Override
   public void setProperties(CalendarFilter properties) {
      this.properties = properties;
   }

   @Override
   public void setCallback(CalendarRequestCallback callback) {
      this.callback = callback;
   }

   @Override
   public RequestTarget getRequestType() {
      return RequestTarget.CLOUD_GET_AUTHORIZATION;
   }

   @Override
   public RequestParams getParams() {
      return null;
   }

   @Override
   public ServerUrl getUrl() {
      checkState();

      // from and to are the filter's start and end dates, sent as millis.
      return ServerUrl.get(getServerUrls().getCloudUrl(), "historical-service/calendar")
              .add("from", DateUtils.toMillis(properties.getStartDate()))
              .add("to", DateUtils.toMillis(properties.getEndDate()))
              .build();
   }

   @Override
   public void onRequestStart(RequestTiming timing) {
      checkState();
      callback.onStart(properties);
   }

   @Override
   protected void onSuccess(RequestResult status, String response) {
      checkState();

      try {
         // A body that is not a JSON array, such as the object {}, makes this constructor throw,
         // and the callback then receives FAIL_PARSE together with the same filter.
         JSONArray responseObject = new JSONArray(response);
         // CalendarData.create receives the filter as well as the array, so the result knows which
         // query produced it.
         CalendarData result = CalendarData.create(properties, responseObject);
         callback.onSuccess(properties, result);
      } catch (JSONException e) {
         LogFacade.logException("CalendarRequest", "", e);
         callback.onError(properties, FailureKind.FAIL_PARSE);
      }
   }

   @Override
   protected void onError(RequestResult status, String response) {
      checkState();
      // The result status is passed on as the failure kind, paired with the filter that was
      // requested.
      callback.onError(properties, status.getStatus());
   }

   /**
    * The filter is checked first, so when neither value is set the message names the properties.
    */
   protected void checkState() {
      if (properties == null) {
         throw new IllegalStateException("Calendar Properties is null. Use setProperties method");
      }

      if (callback == null) {
         throw new IllegalStateException("Calendar uiCall is null. Use setCallback method");
      }
   }

   @Override
   public String getTag() {
      return "CalendarRequest";
   }
}
