package com.mirovel.android.core.modulesportal.calendar.presenter;

/**
 * Each getPresenter call returns a new presenter with a new request and a new filter.
 */
public interface CalendarPresenterComponent {
   CalendarPresenter getPresenter();
}
