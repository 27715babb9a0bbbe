/*
 * Supplies the news requestor from the module's provideNewsRepository, which in the base module
 * creates a new SymbolNewsRequest on each call; a null result throws NullPointerException.
 */
package com.mirovel.android.core.modulesportal.symboldetail;

import com.mirovel.android.core.modulesportal.symboldetail.requests.SymbolNewsRequestor;

import dagger.internal.Preconditions;

public final class NewsRepositoryProvider {
    public static SymbolNewsRequestor provideNewsRepository(SymbolDetailModule instance) {
        return Preconditions.checkNotNull(instance.provideNewsRepository(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
