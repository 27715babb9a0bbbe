/*
 * Returns the module's cash-flow model, throwing NullPointerException when it is null; it becomes
 * the presenter's cash-flow model.
 */
package com.mirovel.android.core.modulesportal.balancesheetandincome.presenter;

import com.mirovel.android.core.modulesportal.balancesheetandincome.model.StatementRequest;

import dagger.internal.Preconditions;

public final class ProvideCashFlowModelFactory {

    public static StatementRequest provideCashFlowModel(BalanceSheetAndIncomeModule module) {
        return Preconditions.checkNotNull(module.provideCashFlowModel(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
