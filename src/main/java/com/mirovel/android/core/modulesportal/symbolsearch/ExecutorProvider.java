/*
 * Returns the ExecutorService built by the module's createExecutor, and checkNotNull throws rather
 * than let a null result through.
 */
package com.mirovel.android.core.modulesportal.symbolsearch;

import java.util.concurrent.ExecutorService;

import dagger.internal.Preconditions;

public final class ExecutorProvider {

    public static ExecutorService provideExecutor(SymbolSearchModule module) {
        return Preconditions.checkNotNull(module.createExecutor(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
