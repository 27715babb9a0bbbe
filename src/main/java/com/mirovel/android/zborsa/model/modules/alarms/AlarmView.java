/*
 * Callbacks the alarm presenter drives to show the alarm list, the add form, or a message.
 */
package com.mirovel.android.zborsa.model.modules.alarms;

import com.mirovel.android.core.configuration.model.Symbol;

public interface AlarmView {
  void showAlarms();

  void showAddForm(Symbol symbol, int position);

  void showMessage(String message);
}
