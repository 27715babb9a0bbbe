package com.mirovel.android.zborsa.util.view.toolbar;

/**
 * Receives a tap on a toolbar tab, with the tab's label and service code.
 */
public interface ToolbarMarker {
    void onTabClick(String label, String serviceCode);
}
