/*
 * Carries a TradeStockView into dependency wiring and creates new collaborators on each call: a
 * TradeStockDetailRequest from its static create, and a SymbolDepthController built with three
 * null arguments.
 */
package com.mirovel.android.core.modulestrade.presenter;

import com.mirovel.android.core.modulesportal.symboldepth.controller.SymbolDepthController;
import com.mirovel.android.core.modulestrade.component.TradeStockDetailRequest;

public class TradeStockModule {

    private TradeStockView view;


    public TradeStockModule(TradeStockView view) {
        this.view = view;
    }


    public TradeStockView view() {
        return view;
    }


    public TradeStockDetailRequest provideTradeDataSource() {
        return TradeStockDetailRequest.create();
    }


    public SymbolDepthController provideDepthPresenter() {
        return SymbolDepthController.create(null, null, null);
    }

}
