/*
 * Supplies the device type. A null given to InitializerDependencies fails here with
 * NullPointerException and never reaches the PHONE fallback.
 */
package com.mirovel.android.core.modulesportal.push;

import com.mirovel.android.core.utilities.screen.DeviceType;

import dagger.internal.Preconditions;

public final class DeviceTypeModule {
    public static DeviceType provideDeviceType(InitializerDependencies dependencies) {
        return Preconditions.checkNotNull(dependencies.getDeviceType(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
