/*
 * Single-method contract for turning a request into its query string; AbstractTradeRequest
 * implements it and adds a <test/> element when test is true.
 */
package com.mirovel.android.core.modulestrade.model.request;

import com.mirovel.android.core.configuration.trademodel.TradeUserNotLoggedInException;
import com.mirovel.android.core.configuration.trademodel.TraderNotSetException;

import java.io.UnsupportedEncodingException;

public interface RequestParameters {
    String serialize(boolean test) throws TradeUserNotLoggedInException, TraderNotSetException, UnsupportedEncodingException;
}
