/*
 * Returns the module's stored HeatmapView, rejecting null with the Dagger provider message.
 */
package com.mirovel.android.core.modulesportal.heatmap.di;

import dagger.internal.Preconditions;

public final class HeatmapViewProvider
{

    public static HeatmapView provideView(HeatmapModule module)
    {
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
