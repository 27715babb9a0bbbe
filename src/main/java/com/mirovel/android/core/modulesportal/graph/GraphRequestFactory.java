/*
 * Produces a configured SymbolGraphIndicatorRequest; GraphRequestComponent implements it.
 */
package com.mirovel.android.core.modulesportal.graph;

public interface GraphRequestFactory {

    SymbolGraphIndicatorRequest create();
}
