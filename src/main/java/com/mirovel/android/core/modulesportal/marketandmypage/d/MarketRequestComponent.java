package com.mirovel.android.core.modulesportal.marketandmypage.d;

/**
 * Hands out a newly injected MarketSymbolListRequest on each getRequest call.
 */
public interface MarketRequestComponent {
    MarketSymbolListRequest getRequest();
}
