/*
 * Builds a SymbolListRequest around the given repository, which the request checks for stored
 * symbols when it fails.
 */
package com.mirovel.android.core.modulesportal.definitions;

import com.mirovel.android.core.configuration.SymbolRepository;

public final class SymbolListRequestModule {

    public static SymbolListRequest provideRequest(SymbolRepository configuration) {
        return new SymbolListRequest(configuration);
    }
}
