/*
 * Static bridge that returns the module's ViopPortfolioRequest and fails with a
 * NullPointerException if the module returns null.
 */
package com.mirovel.android.core.modulestrade.portfolio;

import com.mirovel.android.core.modulestrade.portfolio2.ViopPortfolioRequest;

import dagger.internal.Preconditions;

public final class ViopPortfolioRepositoryProvider {
    public static ViopPortfolioRequest provideViopRepository(ViopPortfolioModule instance) {
        return Preconditions.checkNotNull(instance.provideRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
