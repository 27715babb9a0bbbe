/*
 * Returns the SearchScorer from the module's createScorer, and fails through checkNotNull instead
 * of returning null.
 */
package com.mirovel.android.core.modulesportal.symbolsearch;

import dagger.internal.Preconditions;

public final class ScorerProvider {

    public static SearchScorer provideScorer(SymbolSearchModule module) {
        return Preconditions.checkNotNull(module.createScorer(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
