/*
 * Exposes one operation: obtaining a fully wired stock daily orders presenter.
 */
package com.mirovel.android.core.modulestrade.dailyorders.presentation;

public interface StockDailyOrdersComponent {
     StockDailyOrdersPresenter presenter();
}
