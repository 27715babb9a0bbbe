/*
 * Supplies the state listener and throws NullPointerException with a fixed message when none was
 * given.
 */
package com.mirovel.android.core.modulesportal.push;

import dagger.internal.Preconditions;

public final class ListenerModule {
    public static PortalStateListener provideListener(InitializerDependencies dependencies) {
        return Preconditions.checkNotNull(dependencies.getStateListener(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
