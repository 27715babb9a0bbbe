/*
 * Single-method factory interface that SymbolSearchComponent implements to produce search tasks.
 */
package com.mirovel.android.core.modulesportal.symbolsearch;

public interface SymbolSearchComponent2 {

    SymbolSearchTask createTask();


}
