/*
 * Declares the one factory method that yields a fully wired AlarmPresenter.
 */
package com.mirovel.android.zborsa.model.modules.alarms;

public interface AlarmComponent {

  AlarmPresenter createPresenter();
}
