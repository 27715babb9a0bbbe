/*
 * Passes on the add request from PortalModule.firstPortal() for PortalComponent, throwing a
 * NullPointerException with the given message if the module returns null.
 */
package com.mirovel.android.core.modulesportal.alarm;

import com.mirovel.android.core.modulesportal.alarm.add.AlarmAddRequest;

import dagger.internal.Preconditions;

public final class ProvideFirstFactory {

    public static AlarmAddRequest provideFirst(PortalModule portalModule) {
        return Preconditions.checkNotNull(portalModule.firstPortal(),
        "Cannot return null from a non-@Nullable @Provides method");
    }
}
