/*
 * Returns the module's symbol, throwing NullPointerException when none was given; the presenter
 * sets it on all four requests.
 */
package com.mirovel.android.core.modulesportal.balancesheetandincome.presenter;

import com.mirovel.android.core.configuration.model.Symbol;

import dagger.internal.Preconditions;

public final class ProvideSymbolFactory {

    public static Symbol provideSymbol(BalanceSheetAndIncomeModule module) {
        return Preconditions.checkNotNull(module.getSymbol(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
