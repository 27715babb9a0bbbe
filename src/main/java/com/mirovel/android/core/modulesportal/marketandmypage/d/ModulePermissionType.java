package com.mirovel.android.core.modulesportal.marketandmypage.d;

/**
 * Module of DaggerMarketRequestComponent (not the configuration enum of the same name). It holds
 * the symbol limit sent as the limit parameter; the default 0 means no limit, as in
 * MarketSymbolListRequestImpl.
 */
public class ModulePermissionType {
    private int limit;

    public ModulePermissionType() {
        this(0);
    }

    public ModulePermissionType(int limit) {
        this.limit = limit;
    }

    public int getLimit() {
        return this.limit;
    }
}
