/*
 * Hands out a SymbolListRequest; callers set its callback before running it.
 */
package com.mirovel.android.core.modulesportal.definitions;

public interface SymbolListRequestComponent {

    SymbolListRequest createRequest();
}
