/*
 * Returns the module's flag pair from provideDetailModel, throwing NullPointerException on null;
 * SymbolDetailPresenter reads its two flags to decide when realtime and news loading start.
 */
package com.mirovel.android.core.modulesportal.symboldetail;

import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetailFlagPair;

import dagger.internal.Preconditions;

public final class DetailModelProvider {
    public static SymbolDetailFlagPair provideDetailModel(SymbolDetailModule instance) {
        return Preconditions.checkNotNull(instance.provideDetailModel(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
