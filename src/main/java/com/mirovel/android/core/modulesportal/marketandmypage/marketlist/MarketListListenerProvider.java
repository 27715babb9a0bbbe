/*
 * Hands out the module's listener, throwing NullPointerException with a fixed message when the
 * module holds null.
 */
package com.mirovel.android.core.modulesportal.marketandmypage.marketlist;

import dagger.internal.Preconditions;

public final class MarketListListenerProvider {
    public static MarketListListener provideListener(MarketListModule module) {
        return Preconditions.checkNotNull(module.getListener(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
