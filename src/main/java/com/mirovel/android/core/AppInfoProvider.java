/*
 * Supplies the module's AppInfo, read through getGeneralSettings, and throws NullPointerException
 * with the given message if it is null.
 */
package com.mirovel.android.core;

import com.mirovel.android.core.configuration.AppInfo;

import dagger.internal.Preconditions;

public final class AppInfoProvider {
    public static AppInfo provide(MirovelCoreModule module) {
        return Preconditions.checkNotNull(module.getGeneralSettings(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
