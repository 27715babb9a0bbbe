/*
 * Asks the module for the market's request view and throws NullPointerException with a fixed
 * message when it returns null.
 */
package com.mirovel.android.core.modulesportal.marketandmypage.symbolpage;

import com.mirovel.android.core.modulesportal.marketandmypage.d.MarketRequestSettings;

import dagger.internal.Preconditions;

public final class SymbolPageViewProvider {
    public static MarketRequestSettings provideView(SymbolPageModule module) {
        return Preconditions.checkNotNull(module.createView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
