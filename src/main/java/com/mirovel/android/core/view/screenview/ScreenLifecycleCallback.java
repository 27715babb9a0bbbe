package com.mirovel.android.core.view.screenview;

/**
 * Receives the lifecycle events of a ScreenView.
 */
public interface ScreenLifecycleCallback {

    void onCreate(ScreenView screenView);

    void onResume(ScreenView screenView);

    void onPause(ScreenView screenView);

    void onDestroy(ScreenView screenView);
}
