/*
 * Returns the module's LastPeriodRequest from provideBalanceSheetRequest, throwing
 * NullPointerException with the given message when it is null; the result fills the presenter's
 * last-period slot.
 */
package com.mirovel.android.core.modulesportal.balancesheetandincome.presenter;

import com.mirovel.android.core.modulesportal.balancesheetandincome.request.LastPeriodRequest;

import dagger.internal.Preconditions;

public final class ProvideBalanceSheetModelFactory {

    public static LastPeriodRequest provideBalanceSheetModel(BalanceSheetAndIncomeModule module) {
        return Preconditions.checkNotNull(module.provideBalanceSheetRequest(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
