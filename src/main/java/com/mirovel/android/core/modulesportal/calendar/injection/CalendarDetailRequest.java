/*
 * Fetches the detail text of one calendar entity from the cloud and reports it through a
 * DetailRequestCallback. create builds the request through DetailRequestComponentImpl, which fills
 * in its transport and configuration fields. The caller must then call setCallback, because every
 * lifecycle hook runs checkCallback first and throws IllegalStateException if no callback is set.
 * The start, success and error hooks each map to exactly one callback method.
 */
package com.mirovel.android.core.modulesportal.calendar.injection;

import com.mirovel.android.core.log.AbstractConfiguredTask;
import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity;
import com.mirovel.android.core.utilities.request.RequestFactory;
import com.mirovel.android.core.utilities.request.RequestParams;
import com.mirovel.android.core.utilities.request.RequestTarget;
import com.mirovel.android.core.utilities.request.ServerUrl;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;
import com.mirovel.android.core.utilities.request.FailureKind;

import org.json.JSONException;
import org.json.JSONObject;

public class CalendarDetailRequest extends AbstractConfiguredTask implements DetailRequestWithCallback {
   /**
    * Entity whose getDescId value becomes the detail query parameter of the URL.
    */
   private CalendarEntity entity;

   private DetailRequestCallback callback;

   protected CalendarDetailRequest(CalendarEntity entity) {
      this.entity = entity;
   }

   /**
    * Uses the app-wide module from MirovelCore and a fresh RequestFactory; the returned request
    * has no callback yet.
    */
   public static CalendarDetailRequest create(CalendarEntity entity) {
      return DetailRequestComponentImpl.builder()
              .appComponent(MirovelCore.getModule())
              .utilitiesModule(new RequestFactory())
              .module(new DetailRequestModule(entity))
              .build()
              .getRequest();
   }

   @Override
   public void setCallback(DetailRequestCallback callback) {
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
      // The URL is the cloud base plus historical-service/calendar, with the entity's description
      // id added under the detail key.
      return ServerUrl.get(getServerUrls().getCloudUrl(), "historical-service/calendar")
              .add("detail", entity.getDescId())
              .build();
   }

   @Override
   public void onRequestStart(RequestTiming timing) {
      checkCallback();
      // The start of the request is reported as onComplete; DetailPresenter turns this into
      // onDetailLoaded on its view.
      callback.onComplete();
   }

   @Override
   protected void onSuccess(RequestResult status, String response) {
      checkCallback();

      try {
         // The body must be a JSON object. optString does not throw on a missing detail key, so
         // only a body that is not a JSON object ends in FAIL_PARSE.
         JSONObject responseObject = new JSONObject(response);
         callback.onResponse(responseObject.optString("detail"));
      } catch (JSONException e) {
         LogFacade.logException("CalendarDetailRequest", "", e);
         callback.onFailure(FailureKind.FAIL_PARSE);
      }
   }

   @Override
   protected void onError(RequestResult status, String response) {
      checkCallback();
      // The status carried by the result is passed on unchanged as the failure kind.
      callback.onFailure(status.getStatus());
   }

   private void checkCallback() {
      // Every hook needs this guard because the callback is set after construction rather than
      // through the constructor.
      if (callback == null) {
         throw new IllegalStateException("Callback is null. Use setCallback method");
      }
   }

   @Override
   public String getTag() {
      return "CalendarDetailRequest";
   }
}
