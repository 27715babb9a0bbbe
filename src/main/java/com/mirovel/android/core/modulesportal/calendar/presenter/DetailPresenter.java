/*
 * Loads and shows the detail text of one calendar entity. The constructor registers detailCallback
 * on the CalendarDetailRequest, and load schedules that request. Each callback method posts a
 * single DetailView call: onDetailLoaded when the request starts, showDetail with the parsed text,
 * or onError with the failure kind. The request is built once for the entity, so repeated load
 * calls reuse the same request.
 */
package com.mirovel.android.core.modulesportal.calendar.presenter;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.log.AbstractExecutorBase;
import com.mirovel.android.core.modulesportal.calendar.injection.DetailRequestCallback;
import com.mirovel.android.core.modulesportal.calendar.injection.DetailRequestWithCallback;
import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.utilities.request.RequestScheduler;

/**
 * Presenter for displaying model detail of calendar
 */

public class DetailPresenter extends AbstractExecutorBase {
   private CalendarEntity entity;
   private RequestScheduler requestManager;
   private DetailView view;
   private DetailRequestWithCallback request;

   protected DetailPresenter(CalendarEntity entity, DetailView view, RequestScheduler requestManager, DetailRequestWithCallback request) {
      this.entity = entity;
      this.view = view;
      this.requestManager = requestManager;
      this.request = request;
      // detailCallback is a field initializer and runs before this constructor body, so the
      // callback registered here is not null.
      this.request.setCallback(detailCallback);
   }

   public static DetailPresenter create(CalendarEntity entity, DetailView view) {
      return DetailPresenterComponentImpl.builder()
              .detailModule(new DetailPresenterModule(entity, view))
              .appComponent(MirovelCore.getModule())
              .build()
              .getPresenter();
   }

   public void load() {
      // Relies on the callback set in the constructor, since CalendarDetailRequest throws if it
      // runs without one.
      requestManager.execute(request);
   }

   private DetailRequestCallback detailCallback = new DetailRequestCallback() {
      @Override
      public void onComplete() {
         // This is triggered by the request's start hook, not by its success.
         post(new Runnable() {
            @Override
            public void run() {
               view.onDetailLoaded();
            }
         });
      }

      @Override
      public void onResponse(final String detail) {
         post(new Runnable() {
            @Override
            public void run() {
               view.showDetail(detail);
            }
         });
      }

      @Override
      public void onFailure(final FailureKind error) {
         post(new Runnable() {
            @Override
            public void run() {
               view.onError(error);
            }
         });
      }
   };
}
