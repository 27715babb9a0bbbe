package com.mirovel.android.core.modulesportal.calendar.presenter;

/**
 * Each getPresenter call builds a new presenter instead of returning a shared one.
 */
public interface DetailPresenterComponent {
   DetailPresenter getPresenter();
}
