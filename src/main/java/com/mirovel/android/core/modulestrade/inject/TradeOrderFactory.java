/*
 * Declares one no-argument build() that returns a ready TradeOrderController.
 */
package com.mirovel.android.core.modulestrade.inject;

public interface TradeOrderFactory {
    TradeOrderController build();
}
