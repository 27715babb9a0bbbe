package com.mirovel.android.core.modulesportal.news.model;

/**
 * News loading modes.
 */
public enum NewsLoadMode {

    INIT,

    REFRESH,

    PREVIOUS
}
