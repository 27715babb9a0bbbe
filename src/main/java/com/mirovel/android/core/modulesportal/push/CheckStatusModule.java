/*
 * Supplies the status-check request from InitializerDependencies and throws NullPointerException
 * with a fixed message if the getter returns null.
 */
package com.mirovel.android.core.modulesportal.push;

import com.mirovel.android.core.modulesportal.checkstatus.request.CheckStatusRequest;

import dagger.internal.Preconditions;

public final class CheckStatusModule {
    public static CheckStatusRequest provideCheckStatusLoader(InitializerDependencies dependencies) {
        return Preconditions.checkNotNull(dependencies.getCheckStatusProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
