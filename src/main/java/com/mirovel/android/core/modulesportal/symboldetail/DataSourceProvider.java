/*
 * Builds the symbol detail data source by asking the module's newDataSource for the given symbol,
 * and throws NullPointerException with the message below if the module returns null.
 */
package com.mirovel.android.core.modulesportal.symboldetail;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.symboldetail.requests.SymbolDetailObservable;

import dagger.internal.Preconditions;

public final class DataSourceProvider {
    public static SymbolDetailObservable provideDataSource(SymbolDetailModule instance, Symbol symbol) {
        return Preconditions.checkNotNull(instance.newDataSource(symbol),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
