/*
 * Returns the module's SymbolCodeComparator. If createCodeComparator returns null, checkNotNull
 * throws with a fixed message instead.
 */
package com.mirovel.android.core.modulesportal.symbolsearch;

import dagger.internal.Preconditions;

public final class CodeComparatorProvider {

    public static SymbolCodeComparator provideCodeComparator(SymbolSearchModule module) {
        return Preconditions.checkNotNull(module.createCodeComparator(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
