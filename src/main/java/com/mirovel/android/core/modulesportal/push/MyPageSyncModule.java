/*
 * Supplies the MyPageSynchronizer and throws NullPointerException with a fixed message if it
 * returns null.
 */
package com.mirovel.android.core.modulesportal.push;

import dagger.internal.Preconditions;

public final class MyPageSyncModule {
    public static MyPageSynchronizer provideMyPageSynchronizer(InitializerDependencies dependencies) {
        return Preconditions.checkNotNull(dependencies.getSyncProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
