/*
 * Adapts a Request to the trade envelope: buildRequest returns its query string and getModule its
 * market, while the base class adds the trader and login blocks.
 */
package com.mirovel.android.core.modulestrade.model.request;

import com.mirovel.android.core.configuration.AppInfo;
import com.mirovel.android.core.configuration.AppPreferences;
import com.mirovel.android.core.configuration.TradeSession;
import com.mirovel.android.core.modulestrade.model.TradeType;
import com.mirovel.android.core.modulestrade.model.order.request.Request;

/**
 * Trade request whose request body and module come from the given request.
 */

public class ModuleRequest extends AbstractTradeRequest {

    protected Request module;

    public ModuleRequest(AppPreferences session, TradeSession config, AppInfo trader, Request module) {
        super(session, config, trader);
        this.module = module;
    }

    /**
     * Static factory that takes the Request first and only reorders the arguments for the
     * constructor.
     */
    public static ModuleRequest create(Request module, AppPreferences session, TradeSession config, AppInfo trader) {
        return new ModuleRequest(session, config, trader, module);
    }

    @Override
    protected String buildRequest() {
        // The query string is placed unescaped inside <request>, and only afterwards is the whole
        // envelope URL-encoded.
        return module.toQueryString();
    }

    @Override
    protected TradeType getModule() {
        return module.getMarket();
    }

}
