/*
 * Supplies the PushTokenManager from InitializerDependencies and throws NullPointerException with
 * a fixed message when it returns null.
 */
package com.mirovel.android.core.modulesportal.push;

import dagger.internal.Preconditions;

public final class ConfigLoaderModule {
    public static PushTokenManager provideConfigLoader(InitializerDependencies dependencies) {
        return Preconditions.checkNotNull(dependencies.getConfigLoaderProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
