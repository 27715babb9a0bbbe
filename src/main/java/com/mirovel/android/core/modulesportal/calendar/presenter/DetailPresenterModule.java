/*
 * Holds the entity and view for one detail screen and builds its request. createRequest calls
 * CalendarDetailRequest.create with the stored entity, so each call yields a separately built
 * request without a callback.
 */
package com.mirovel.android.core.modulesportal.calendar.presenter;

import com.mirovel.android.core.modulesportal.calendar.injection.CalendarDetailRequest;
import com.mirovel.android.core.modulesportal.calendar.injection.DetailRequestWithCallback;
import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity;

public class DetailPresenterModule {
   protected CalendarEntity entity;
   protected DetailView view;

   public DetailPresenterModule(CalendarEntity entity, DetailView view) {
      this.entity = entity;
      this.view = view;
   }

   public CalendarEntity getEntity() {
      return entity;
   }

   public DetailView getView() {
      return view;
   }

   public DetailRequestWithCallback createRequest() {
      return CalendarDetailRequest.create(entity);
   }
}
