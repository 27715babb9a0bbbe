/*
 * Contract through which callers obtain a wired HeatmapPresenter.
 */
package com.mirovel.android.core.modulesportal.heatmap.di;

public interface HeatmapComponent
{

    public abstract HeatmapPresenter getPresenter();
}
