/*
 * Produces an OrderAlertManager; TradeAlertComponent implements it.
 */
package com.mirovel.android.zborsa.model.modules.orderalert;

public interface OrderAlertFactory {
    OrderAlertManager createManager();
}
