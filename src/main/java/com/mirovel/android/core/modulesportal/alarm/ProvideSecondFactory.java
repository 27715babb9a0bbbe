/*
 * Passes on the add request from PortalModule.secondPortal() for PortalComponent, throwing a
 * NullPointerException with the given message if the module returns null.
 */
package com.mirovel.android.core.modulesportal.alarm;

import com.mirovel.android.core.modulesportal.alarm.add.AlarmAddRequest;

import dagger.internal.Preconditions;

public final class ProvideSecondFactory {

    public static AlarmAddRequest provideSecond(PortalModule portalModule) {
        return Preconditions.checkNotNull(portalModule.secondPortal(),
        "Cannot return null from a non-@Nullable @Provides method");
    }
}
