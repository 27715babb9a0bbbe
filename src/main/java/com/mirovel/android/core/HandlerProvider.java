/*
 * Supplies a Handler on the main looper; getMainHandler builds a new one for every call to
 * provide.
 */
package com.mirovel.android.core;

import android.os.Handler;

import dagger.internal.Preconditions;

public final class HandlerProvider {
    public static Handler provide(MirovelCoreModule module) {
        return Preconditions.checkNotNull(module.getMainHandler(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
