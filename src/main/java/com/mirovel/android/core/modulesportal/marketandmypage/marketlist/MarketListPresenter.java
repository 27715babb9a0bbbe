/*
 * Reads the configured market list and hands it to a listener. create wires a presenter through
 * MarketListFactory using the shared core module. load then reports the markets synchronously on
 * the calling thread, without posting.
 */
package com.mirovel.android.core.modulesportal.marketandmypage.marketlist;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.PortalProperty;
import com.mirovel.android.core.configuration.model.Market;
import com.mirovel.android.core.log.AbstractExecutorBase;

import java.util.List;

public class MarketListPresenter extends AbstractExecutorBase {
    protected MarketListListener listener;
    protected PortalProperty configuration;

    protected MarketListPresenter(PortalProperty configuration, MarketListListener listener) {
        this.configuration = configuration;
        this.listener = listener;
    }

    public static MarketListPresenter create(MarketListListener listener) {
        return MarketListFactory.builder()
                .setCoreComponent(MirovelCore.getModule())
                .setModule(new MarketListModule(listener))
                .build()
                .createPresenter();
    }

    public void load() {
        // Whatever list the configuration holds, an empty one included, is passed on as is.
        final List<Market> result = configuration.getMarketList().getMarkets();
        listener.onMarketsLoaded(result);
    }
}
