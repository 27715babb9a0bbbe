/*
 * Supplies the ConfigurationManager from getSymbolListProvider and throws NullPointerException
 * with a fixed message if it returns null.
 */
package com.mirovel.android.core.modulesportal.push;

import com.mirovel.android.core.modulesportal.definitions.ConfigurationManager;

import dagger.internal.Preconditions;

public final class InitializeStateModule {
    public static ConfigurationManager provideSymbolListLoader(InitializerDependencies dependencies) {
        return Preconditions.checkNotNull(dependencies.getSymbolListProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
