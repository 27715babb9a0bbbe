package com.mirovel.android.core;

import com.mirovel.android.core.configuration.ServerUrls;

import dagger.internal.Preconditions;

public final class ServerUrlsProvider {
    /**
     * Throws NullPointerException when networkSettings was never built by initialize.
     */
    public static ServerUrls provide(MirovelCoreModule module) {
        return Preconditions.checkNotNull(module.getNetworkSettings(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
