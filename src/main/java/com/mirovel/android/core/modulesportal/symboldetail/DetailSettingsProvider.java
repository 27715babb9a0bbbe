/*
 * Returns the chart request settings from the module's provideDetailSettings, throwing
 * NullPointerException on null; the factory makes this object the realtime presenter's request
 * model.
 */
package com.mirovel.android.core.modulesportal.symboldetail;

import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolChartRequest;

import dagger.internal.Preconditions;

public final class DetailSettingsProvider {
    public static SymbolChartRequest provideDetailSettings(SymbolDetailModule instance) {
        return Preconditions.checkNotNull(instance.provideDetailSettings(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
