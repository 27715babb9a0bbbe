/*
 * Receives the flattened rows of symbol details and news built by SymbolNewsList.
 */
package com.mirovel.android.zborsa.model.modules.symbolnews;

import java.util.List;

public interface SymbolNewsCallback {
    void onItemsLoaded(List<SymbolNewsItem> items);
}
