/*
 * Returns module.provideFilterRequest(), throwing NullPointerException when it is null;
 * createPresenter passes the result as the presenter's cash-flow request.
 */
package com.mirovel.android.core.modulesportal.balancesheetandincome.presenter;

import com.mirovel.android.core.modulesportal.balancesheetandincome.request.IncomeStatementRequest;

import dagger.internal.Preconditions;

public final class ProvideIncomeRequestFactory {

    public static IncomeStatementRequest provideIncomeRequest(BalanceSheetAndIncomeModule module) {
        return Preconditions.checkNotNull(module.provideFilterRequest(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
