/*
 * Supplies the module's CacheTimestamps, read through getEndpointSettings, and throws
 * NullPointerException with the given message if it is null.
 */
package com.mirovel.android.core;

import com.mirovel.android.core.configuration.CacheTimestamps;

import dagger.internal.Preconditions;

public final class CacheTimestampsProvider {
    public static CacheTimestamps provide(MirovelCoreModule module) {
        return Preconditions.checkNotNull(module.getEndpointSettings(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
