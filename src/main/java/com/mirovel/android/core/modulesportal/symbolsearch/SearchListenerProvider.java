/*
 * Returns the listener the module was constructed with, so a module built with a null listener
 * makes this call throw.
 */
package com.mirovel.android.core.modulesportal.symbolsearch;

import dagger.internal.Preconditions;

public final class SearchListenerProvider {

    public static SymbolSearchTask.SearchListener provideListener(SymbolSearchModule module) {
        return Preconditions.checkNotNull(module.getListener(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
