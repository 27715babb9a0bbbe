/*
 * Receives taps on a search result row's body or its add/remove button, with the row's item.
 */
package com.mirovel.android.zborsa.view.modules.mypageandmarket.editmypage.symbolsearch;

import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem;

public interface SearchResultListener {

    void onRowClick(SymbolSearchItem item);

    void onAddRemoveClick(SymbolSearchItem item);
}
