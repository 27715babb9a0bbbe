/*
 * Callback that receives the Market behind a tapped row in the market name list.
 */
package com.mirovel.android.zborsa.view.modules.mypageandmarket.marketname;

import com.mirovel.android.core.configuration.model.Market;

public interface MarketClickListener {

    void onMarketClick(Market market);
}
