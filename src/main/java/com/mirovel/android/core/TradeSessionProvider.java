package com.mirovel.android.core;

import com.mirovel.android.core.configuration.TradeSession;

import dagger.internal.Preconditions;

public final class TradeSessionProvider {
    /**
     * Throws NullPointerException when requestSettings was never built by initialize.
     */
    public static TradeSession provide(MirovelCoreModule module) {
        return Preconditions.checkNotNull(module.getRequestSettings(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
