/*
 * Holds the calendar entity that DetailEntityProvider hands to each detail request the component
 * builds.
 */
package com.mirovel.android.core.modulesportal.calendar.injection;

import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity;

public class DetailRequestModule {
   public CalendarEntity entity;

   public DetailRequestModule(CalendarEntity entity) {
      this.entity = entity;
   }

   public CalendarEntity getEntity() {
      return entity;
   }
}
