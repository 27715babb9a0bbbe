/*
 * Contract RecentSymbolsComponent implements to hand out new RecentSymbols objects.
 */
package com.mirovel.android.core.modulesportal.recentsymbols;

public interface RecentSymbolsProvider {

    RecentSymbols createRecentSymbols();
}
