package com.mirovel.android.core;

import com.mirovel.android.core.utilities.storage.StorageApi;

import dagger.internal.Preconditions;

public final class StorageApiProvider {
    /**
     * Throws NullPointerException when appInfo storage was never built.
     */
    public static StorageApi provide(MirovelCoreModule module) {
        return Preconditions.checkNotNull(module.getAppInfo(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
