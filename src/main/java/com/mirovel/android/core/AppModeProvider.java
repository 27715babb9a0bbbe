/*
 * Supplies the module's BuildEnvironment, read through getUrlMode, and throws NullPointerException
 * with the given message if it is null.
 */
package com.mirovel.android.core;

import com.mirovel.android.core.configuration.model.BuildEnvironment;

import dagger.internal.Preconditions;

public final class AppModeProvider {
    public static BuildEnvironment provide(MirovelCoreModule module) {
        return Preconditions.checkNotNull(module.getUrlMode(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
