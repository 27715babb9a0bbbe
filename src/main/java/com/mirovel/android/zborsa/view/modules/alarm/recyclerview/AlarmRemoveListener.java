/*
 * Callback for a remove tap on an alarm row, given position and alert.
 */
package com.mirovel.android.zborsa.view.modules.alarm.recyclerview;

import com.mirovel.android.core.modulesportal.alarm.model.Alert;

public interface AlarmRemoveListener {
    void onRemove(int position, Alert alert);
}
