package com.mirovel.android.core.modulestrade.callback;

/**
 * Trade callback that is also informed about errors
 * which keep a request from being built.
 */
public interface ErrorAwareTradeCallback<T> extends TradeCallback<T> {

    /**
     * Called when the request could not be built because the
     * {@link com.mirovel.android.core.configuration.trademodel.TradeUser} is not logged in.
     */
    void onException();
}
