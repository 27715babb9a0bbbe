/*
 * Supplies a configured SymbolDetailRequest to callers.
 */
package com.mirovel.android.core.modulesportal.symboldetail.requests;

public interface SymbolDetailRequestProvider {
    SymbolDetailRequest provideRequest();
}
