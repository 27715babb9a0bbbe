/*
 * Carries a single Symbol, possibly null, into the request component builder so it can be
 * unwrapped per request.
 */
package com.mirovel.android.core.modulesportal.symboldetail.requests;

import com.mirovel.android.core.configuration.model.Symbol;

public class SymbolHolder {
    private Symbol symbol;

    public SymbolHolder(Symbol symbol){
        this.symbol=symbol;
    }

    public Symbol getSymbol(){
        return symbol;
    }
}
