/*
 * Returns the signals request created by the module, throwing NullPointerException with a
 * descriptive message if the module yields null.
 */
package com.mirovel.android.core.modulesportal.marketandmypage.c;

import com.mirovel.android.core.modulesportal.signals.SignalListRequest;

import dagger.internal.Preconditions;

public final class ProvideSignalsFactory {
    public static SignalListRequest provide(PresenterModule presenterModule) {
        return Preconditions.checkNotNull(presenterModule.provideSignals(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
