/*
 * Supplies a RequestScheduler from the module's getLogger, which calls RequestManager.create on
 * every invocation; null throws NullPointerException.
 */
package com.mirovel.android.core;

import com.mirovel.android.core.utilities.request.RequestScheduler;

import dagger.internal.Preconditions;

public final class LoggerProvider {
    public static RequestScheduler provide(MirovelCoreModule module) {
        return Preconditions.checkNotNull(module.getLogger(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
