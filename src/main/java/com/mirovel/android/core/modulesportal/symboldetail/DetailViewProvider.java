/*
 * Returns the view stored in the module, throwing NullPointerException when none was given, so the
 * factory cannot build a presenter without a view.
 */
package com.mirovel.android.core.modulesportal.symboldetail;

import dagger.internal.Preconditions;

public final class DetailViewProvider {
    public static SymbolDetailView provideDetailView(SymbolDetailModule instance) {
        return Preconditions.checkNotNull(instance.getView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
