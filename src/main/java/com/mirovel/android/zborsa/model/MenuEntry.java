package com.mirovel.android.zborsa.model;

import com.mirovel.android.core.view.screenview.ScreenView;

/**
 * One row of a menu list: a title string resource and the screen the row opens.
 */
public interface MenuEntry {
    int getTitleRes();

    /**
     * null when the row opens no screen.
     */
    Class<? extends ScreenView> getTargetClass();
}
