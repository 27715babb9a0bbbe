/*
 * Returns the module's view and throws a NullPointerException if the module holds a null view.
 */
package com.mirovel.android.core.modulestrade.portfolio;

import dagger.internal.Preconditions;

public final class StockPortfolioViewProvider {
    public static StockPortfolioView provideView(StockPortfolioModule instance) {
        return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
