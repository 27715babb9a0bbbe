/*
 * Supplies the SymbolListRequest from getMyPageProvider and throws NullPointerException with a
 * fixed message if it returns null.
 */
package com.mirovel.android.core.modulesportal.push;

import com.mirovel.android.core.modulesportal.definitions.SymbolListRequest;

import dagger.internal.Preconditions;

public final class SymbolListModule {
    public static SymbolListRequest provideMyPageLoader(InitializerDependencies dependencies) {
        return Preconditions.checkNotNull(dependencies.getMyPageProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
