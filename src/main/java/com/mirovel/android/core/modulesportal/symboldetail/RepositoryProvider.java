/*
 * Supplies the chart requestor from the module's package-private provideRepository, by default a
 * new SymbolGraphRequest per call; a null result throws NullPointerException.
 */
package com.mirovel.android.core.modulesportal.symboldetail;

import com.mirovel.android.core.modulesportal.symboldetail.requests.SymbolGraphRequestor;

import dagger.internal.Preconditions;

public final class RepositoryProvider {
    public static SymbolGraphRequestor provideRepository(SymbolDetailModule instance) {
        return Preconditions.checkNotNull(instance.provideRepository(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
