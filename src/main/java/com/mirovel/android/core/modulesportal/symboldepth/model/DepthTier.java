/*
 * Lists order book depth tiers, each storing the label string passed to its constructor.
 */
package com.mirovel.android.core.modulesportal.symboldepth.model;

/**
 * Order book depth tiers.
 */
public enum DepthTier {

    DUZEY_1("DUZEY_1"),
    DUZEY_1_PLUS(""),
    DUZEY_2(""),
    EMPTY("");

    private String label;

    DepthTier(String depthName) {
        this.label = depthName;
    }
}
