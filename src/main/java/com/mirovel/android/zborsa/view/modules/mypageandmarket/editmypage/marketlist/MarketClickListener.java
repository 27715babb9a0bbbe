/*
 * Callback that receives the SearchMarket behind a tapped market row.
 */
package com.mirovel.android.zborsa.view.modules.mypageandmarket.editmypage.marketlist;

import com.mirovel.android.core.configuration.model.SearchMarket;

public interface MarketClickListener {
    void onMarketSelected(SearchMarket market);
}
