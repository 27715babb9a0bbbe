/*
 * Receives detail, in-place updates, empty and error states from TradeStockPresenter, each
 * delivered through its post calls.
 */
package com.mirovel.android.core.modulestrade.presenter;

import com.mirovel.android.core.configuration.model.TradeStockDetail;
import com.mirovel.android.core.utilities.request.FailureKind;

public interface TradeStockView {


    void showEmpty();


    void showDetail(TradeStockDetail stockDetail);


    void updateDetail(TradeStockDetail stockDetail);


    void showError(FailureKind kind);

}
