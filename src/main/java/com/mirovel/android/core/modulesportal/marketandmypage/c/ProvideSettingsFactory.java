/*
 * Returns the module's signal settings, throwing NullPointerException instead of ever returning
 * null.
 */
package com.mirovel.android.core.modulesportal.marketandmypage.c;

import dagger.internal.Preconditions;

public final class ProvideSettingsFactory {
    public static SignalSettings provide(PresenterModule presenterModule) {
        return Preconditions.checkNotNull(presenterModule.provideSignalSettings(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
