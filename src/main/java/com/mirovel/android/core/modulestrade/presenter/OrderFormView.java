/*
 * Receives either a stock list or an empty state from OrderFormPresenter.
 */
package com.mirovel.android.core.modulestrade.presenter;

import com.mirovel.android.core.configuration.model.TradeStockList;

public interface OrderFormView {

    void showOrderForm(TradeStockList stockList);


    void showEmpty();

}
