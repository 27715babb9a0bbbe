/*
 * Holds the symbol, permission and callback for one controller and serves them to the
 * technicalanalysis2 providers. Params and graph request are not stored; they are produced anew on
 * every call.
 */
package com.mirovel.android.core.modulesportal.technicalanalysis2;

import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.graph.SymbolGraphIndicatorRequest;
import com.mirovel.android.core.modulesportal.technicalanalysis.TechnicalAnalysisProperties;

public class TechnicalAnalysisModule {

    private Symbol symbol;
    private TechnicalAnalysisCallback callback;
    private ModulePermission permission;

    public TechnicalAnalysisModule(Symbol symbol, ModulePermission permission, TechnicalAnalysisCallback callback) {
        this.symbol = symbol;
        this.callback = callback;
        this.permission = permission;
    }

    public Symbol getSymbol() {
        return symbol;
    }

    /**
     * Calls TechnicalAnalysisProperties.create on each call instead of keeping a stored params
     * object.
     */
    public TechnicalAnalysisProperties getParams() {
        return TechnicalAnalysisProperties.create();
    }

    /**
     * Each call builds a new request through GraphRequestComponent, using MirovelCore's modules
     * rather than any module passed in.
     */
    public SymbolGraphIndicatorRequest getGraphRequest() {
        return SymbolGraphIndicatorRequest.create(symbol);
    }

    public TechnicalAnalysisCallback getCallback() {
        return callback;
    }

    public ModulePermission getPermission() {
        return permission;
    }
}
