/*
 * Resolves the detail symbol through the module's resolveSymbol against the given repository; the
 * base module returns Symbol.EMPTY rather than null, so the null check passes there.
 */
package com.mirovel.android.core.modulesportal.symboldetail;

import com.mirovel.android.core.configuration.SymbolRepository;
import com.mirovel.android.core.configuration.model.Symbol;

import dagger.internal.Preconditions;

public final class SymbolProvider {
    public static Symbol provideSymbol(SymbolDetailModule instance, SymbolRepository symbols) {
        return Preconditions.checkNotNull(instance.resolveSymbol(symbols),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
