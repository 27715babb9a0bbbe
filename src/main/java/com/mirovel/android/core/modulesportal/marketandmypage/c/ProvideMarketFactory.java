/*
 * Obtains the symbol list request from PresenterModule and turns a null result into a
 * NullPointerException with a descriptive message.
 */
package com.mirovel.android.core.modulesportal.marketandmypage.c;

import com.mirovel.android.core.modulesportal.marketandmypage.d.MarketListRequest;

import dagger.internal.Preconditions;

public final class ProvideMarketFactory {
    public static MarketListRequest provide(PresenterModule presenterModule) {
        return Preconditions.checkNotNull(presenterModule.provideSymbolListRequest(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
