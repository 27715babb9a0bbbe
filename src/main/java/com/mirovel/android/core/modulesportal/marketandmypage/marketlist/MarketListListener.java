/*
 * Callback that receives the market list a presenter reads from configuration.
 */
package com.mirovel.android.core.modulesportal.marketandmypage.marketlist;

import com.mirovel.android.core.configuration.model.Market;

import java.util.List;

public interface MarketListListener {

    void onMarketsLoaded(List<Market> markets);
}
