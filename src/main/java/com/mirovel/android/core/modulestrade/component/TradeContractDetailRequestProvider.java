/*
 * Supplies a ready TradeContractDetailRequest; TradeContractDetailRequest.create builds one of
 * these and asks it.
 */
package com.mirovel.android.core.modulestrade.component;

public interface TradeContractDetailRequestProvider {
    TradeContractDetailRequest getRequest();
}
