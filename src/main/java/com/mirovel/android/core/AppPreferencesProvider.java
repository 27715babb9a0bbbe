/*
 * Supplies the module's AppPreferences, read through getSessionSettings, and throws
 * NullPointerException with the given message if it is null.
 */
package com.mirovel.android.core;

import com.mirovel.android.core.configuration.AppPreferences;

import dagger.internal.Preconditions;

public final class AppPreferencesProvider {
    public static AppPreferences provide(MirovelCoreModule module) {
        return Preconditions.checkNotNull(module.getSessionSettings(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
