/*
 * Single-method contract that DaggerRequestProvider fulfils to hand out requests.
 */
package com.mirovel.android.core.modulesportal.marketandmypage.d;

public interface RequestProvider {
    MarketSymbolListRequestImpl getRequest();
}
