/*
 * Returns the module's callback, throwing NullPointerException when none was given, so a presenter
 * is never built without one.
 */
package com.mirovel.android.core.modulesportal.balancesheetandincome.presenter;

import dagger.internal.Preconditions;

public final class ProvideCallbackFactory {

    public static BalanceSheetAndIncomeCallback provideCallback(BalanceSheetAndIncomeModule module) {
        return Preconditions.checkNotNull(module.getCallback(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
