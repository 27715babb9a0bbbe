/*
 * Returns module.provideIncomeRequest(), throwing NullPointerException when it is null;
 * createPresenter passes the result as the presenter's balance-sheet request.
 */
package com.mirovel.android.core.modulesportal.balancesheetandincome.presenter;

import com.mirovel.android.core.modulesportal.balancesheetandincome.request.IncomeStatementRequest;

import dagger.internal.Preconditions;

public final class ProvideBalanceSheetRequestFactory {

    public static IncomeStatementRequest provideBalanceSheetRequest(BalanceSheetAndIncomeModule module) {
        return Preconditions.checkNotNull(module.provideIncomeRequest(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
