/*
 * Holds the symbol, listener and delay a price analysis presenter is built from, and creates the
 * request property and the interactor on demand. The delay is read only once, in the constructor,
 * from the permission's "delay" parameter.
 */
package com.mirovel.android.core.modulesportal.priceanalysis.presenter;

import com.mirovel.android.core.configuration.AppInfo;
import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulesportal.priceanalysis.model.PriceAnalysisRequestProperty;
import com.mirovel.android.core.modulesportal.priceanalysis.request.PriceAnalysisRequest;
import com.mirovel.android.core.modulesportal.priceanalysis.request.PriceAnalysisRequestImpl;
import com.mirovel.android.core.utilities.model.NameValue;

public class PriceAnalysisModule {
    private Symbol symbol;
    private PriceAnalysisListener listener;
    private int delay;

    public PriceAnalysisModule(Symbol symbol, PriceAnalysisListener listener, ModulePermission permission) {
        this.symbol = symbol;
        this.listener = listener;
        // A present, parseable key gives its value, so "30" gives 30, and an absent key gives 0.
        // Any exception is logged and leaves 15, including one from a bad number such as "abc" or
        // from a null permission.
        this.delay = 15;

        try {
            if (permission.getParams().containsKey("delay")) {
                this.delay = Integer.parseInt(((NameValue) permission.getParams().get("delay")).getValue());
            } else {
                this.delay = 0;
            }
        } catch (Exception e) {
            LogFacade.logException(e);
        }
    }

    public PriceAnalysisListener getListener() {
        return listener;
    }

    public Symbol getSymbol() {
        return symbol;
    }

    public PriceAnalysisRequestProperty createAnalysis(AppInfo appInfo, int delay) {
        // The argument, not the delay field, goes onto the property; the factory passes getDelay()
        // here.
        return PriceAnalysisRequestProperty.create(appInfo).setDelay(delay);
    }

    public PriceAnalysisRequest createInteractor() {
        return PriceAnalysisRequestImpl.create();
    }

    public int getDelay() {
        return delay;
    }
}
