/*
 * Supplies the module's AdPreferences, read through getAppSettings, and throws
 * NullPointerException with the given message if it is null.
 */
package com.mirovel.android.core;

import com.mirovel.android.core.configuration.AdPreferences;

import dagger.internal.Preconditions;

public final class AdPreferencesProvider {
    public static AdPreferences provide(MirovelCoreModule module) {
        return Preconditions.checkNotNull(module.getAppSettings(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
