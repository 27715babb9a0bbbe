/*
 * Returns module.provideFilterModel(), the balance-sheet kind, throwing NullPointerException when
 * it is null; it becomes the presenter's balance-sheet model.
 */
package com.mirovel.android.core.modulesportal.balancesheetandincome.presenter;

import com.mirovel.android.core.modulesportal.balancesheetandincome.model.StatementRequest;

import dagger.internal.Preconditions;

public final class ProvideFilterModelFactory {

    public static StatementRequest provideFilterModel(BalanceSheetAndIncomeModule module) {
        return Preconditions.checkNotNull(module.provideFilterModel(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
