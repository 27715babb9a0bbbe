package com.mirovel.android.core;

import com.mirovel.android.core.utilities.storage.ObjectStore;

import dagger.internal.Preconditions;

public final class ObjectStoreProvider {
    /**
     * Throws NullPointerException when clock was never built by initialize.
     */
    public static ObjectStore provide(MirovelCoreModule module) {
        return Preconditions.checkNotNull(module.getClock(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
