package com.mirovel.android.core;

import com.mirovel.android.core.configuration.TradeDefinitions;

import dagger.internal.Preconditions;

public final class TradeDefinitionsProvider {
    /**
     * Throws NullPointerException when featureSettings was never built by initialize.
     */
    public static TradeDefinitions provide(MirovelCoreModule module) {
        return Preconditions.checkNotNull(module.getFeatureSettings(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
