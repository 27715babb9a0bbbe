/*
 * Static bridge that returns the module's new StockPortfolioRequest and fails with a
 * NullPointerException if the module returns null.
 */
package com.mirovel.android.core.modulestrade.portfolio;

import com.mirovel.android.core.modulestrade.portfolio2.StockPortfolioRequest;

import dagger.internal.Preconditions;

public final class StockPortfolioRepositoryProvider {
    public static StockPortfolioRequest provideRepository(StockPortfolioModule instance) {
        return Preconditions.checkNotNull(instance.createRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
