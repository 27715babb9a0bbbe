package com.mirovel.android.core.view.screenview;

/**
 * Lifecycle state of a ScreenView; a screen starts in CREATED.
 */
public enum ScreenState {
    CREATED, RESUME, PAUSE, DESTROYED
}
