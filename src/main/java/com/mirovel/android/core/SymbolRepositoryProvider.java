package com.mirovel.android.core;

import com.mirovel.android.core.configuration.SymbolRepository;

import dagger.internal.Preconditions;

public final class SymbolRepositoryProvider {
    /**
     * Throws NullPointerException when storageSettings was never built by initialize.
     */
    public static SymbolRepository provide(MirovelCoreModule module) {
        return Preconditions.checkNotNull(module.getStorageSettings(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
