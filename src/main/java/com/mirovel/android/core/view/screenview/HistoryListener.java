package com.mirovel.android.core.view.screenview;

/**
 * Notified when the active history of a HistoryManager changes.
 */
public interface HistoryListener {

    void onHistoryChange(String historyId);

    void onScreenChange(Class<? extends ScreenView> screenViewClass);
}
