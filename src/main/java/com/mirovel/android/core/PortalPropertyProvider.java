package com.mirovel.android.core;

import com.mirovel.android.core.configuration.PortalProperty;

import dagger.internal.Preconditions;

public final class PortalPropertyProvider {
    /**
     * Throws NullPointerException when cacheSettings was never built by initialize.
     */
    public static PortalProperty provide(MirovelCoreModule module) {
        return Preconditions.checkNotNull(module.getCacheSettings(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
