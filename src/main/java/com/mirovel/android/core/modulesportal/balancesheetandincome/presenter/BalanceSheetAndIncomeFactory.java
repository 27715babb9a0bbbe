/*
 * Creates a presenter; BalanceSheetAndIncomeComponent, built by its Builder, implements it.
 */
package com.mirovel.android.core.modulesportal.balancesheetandincome.presenter;

public interface BalanceSheetAndIncomeFactory {

    BalanceSheetAndIncomePresenter createPresenter();
}
