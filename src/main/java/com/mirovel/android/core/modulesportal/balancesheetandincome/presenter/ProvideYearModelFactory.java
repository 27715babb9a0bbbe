/*
 * Returns module.provideBalanceSheetModel(), the income kind, throwing NullPointerException when
 * it is null; it becomes the presenter's income model.
 */
package com.mirovel.android.core.modulesportal.balancesheetandincome.presenter;

import com.mirovel.android.core.modulesportal.balancesheetandincome.model.StatementRequest;

import dagger.internal.Preconditions;

public final class ProvideYearModelFactory {

    public static StatementRequest provideYearModel(BalanceSheetAndIncomeModule module) {
        return Preconditions.checkNotNull(module.provideBalanceSheetModel(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
