/*
 * Passes the module's HeatmapColorScale to the component, and fails with the Dagger message if the
 * module returns null.
 */
package com.mirovel.android.core.modulesportal.heatmap.di;

import com.mirovel.android.core.modulesportal.heatmap.model.HeatmapColorScale;

import dagger.internal.Preconditions;

public final class HeatmapModelProvider
{

    public static HeatmapColorScale provideModel(HeatmapModule heatmapmodule)
    {
        return Preconditions.checkNotNull(heatmapmodule.getModel(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
