/*
 * Exposes a DrawerLayout and an Activity to code that needs both.
 */
package com.mirovel.android.core.view.screenview;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;

public interface NavigationDrawerProvider {
    DrawerLayout getDrawerLayout();

    Activity getActivity();
}
