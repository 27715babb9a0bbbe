package com.mirovel.android.core;

import com.mirovel.android.core.configuration.PortalSettings;

import dagger.internal.Preconditions;

public final class PortalSettingsProvider {
    /**
     * Throws NullPointerException when the module was created with null settings.
     */
    public static PortalSettings provide(MirovelCoreModule module) {
        return Preconditions.checkNotNull(module.getSettingsSource(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
