/*
 * Exposes a History, which notification activities need to open symbol details.
 */
package com.mirovel.android.zborsa.view.base;

import com.mirovel.android.core.view.screenview.History;

public interface HistoryProvider {

    History getHistory();
}
