/*
 * Returns the module's detail count pair from provideDetailInfo, turning a null result into a
 * NullPointerException; the factory passes this pair to the quote presenter.
 */
package com.mirovel.android.core.modulesportal.symboldetail;

import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetailCountPair;

import dagger.internal.Preconditions;

public final class DetailInfoProvider {
    public static SymbolDetailCountPair provideDetailInfo(SymbolDetailModule instance) {
        return Preconditions.checkNotNull(instance.provideDetailInfo(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
