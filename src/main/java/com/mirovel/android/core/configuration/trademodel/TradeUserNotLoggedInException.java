/*
 * Checked exception with a fixed message, thrown when no trade user is logged in.
 */
package com.mirovel.android.core.configuration.trademodel;

public class TradeUserNotLoggedInException extends Exception {

    public TradeUserNotLoggedInException() {
        super("TradeUser login olmamış");
    }

}
