package com.mirovel.android.core.view.screenview;

/**
 * Decides, element by element, whether a history clear removes a screen.
 */
public interface ClearCondition {

    boolean willRemoved(String tag, Class<? extends ScreenView> screenViewClass);
}
