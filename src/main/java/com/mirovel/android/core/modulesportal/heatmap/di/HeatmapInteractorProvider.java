/*
 * Passes the module's HeatmapRequest to the component, and fails with the Dagger message if the
 * module returns null.
 */
package com.mirovel.android.core.modulesportal.heatmap.di;

import com.mirovel.android.core.modulesportal.heatmap.request.HeatmapRequest;

import dagger.internal.Preconditions;

public final class HeatmapInteractorProvider
{

    public static HeatmapRequest provideInteractor(HeatmapModule module)
    {
        return Preconditions.checkNotNull(module.getInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
