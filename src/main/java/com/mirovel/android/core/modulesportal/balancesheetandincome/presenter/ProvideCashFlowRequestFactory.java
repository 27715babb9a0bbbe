/*
 * Returns module.provideCashFlowRequest(), throwing NullPointerException when it is null;
 * createPresenter passes the result as the presenter's income request.
 */
package com.mirovel.android.core.modulesportal.balancesheetandincome.presenter;

import com.mirovel.android.core.modulesportal.balancesheetandincome.request.IncomeStatementRequest;

import dagger.internal.Preconditions;

public final class ProvideCashFlowRequestFactory {

    public static IncomeStatementRequest provideCashFlowRequest(BalanceSheetAndIncomeModule module) {
        return Preconditions.checkNotNull(module.provideCashFlowRequest(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
