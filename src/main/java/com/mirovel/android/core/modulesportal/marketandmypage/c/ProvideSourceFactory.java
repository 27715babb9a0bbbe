/*
 * Supplies the module's market id; null throws, but an empty string passes through to the
 * presenter's fallback.
 */
package com.mirovel.android.core.modulesportal.marketandmypage.c;

import dagger.internal.Preconditions;

public final class ProvideSourceFactory {
    public static String provide(PresenterModule presenterModule) {
        return Preconditions.checkNotNull(presenterModule.getMarketId(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
