/*
 * Exposes one operation: obtaining a fully wired VIOP daily orders presenter.
 */
package com.mirovel.android.core.modulestrade.dailyorders.presentation;

public interface ViopDailyOrdersComponent {
     ViopDailyOrdersPresenter presenter();
}
