/*
 * Passes on the add request from PortalModule.thirdPortal() for PortalComponent, throwing a
 * NullPointerException with the given message if the module returns null.
 */
package com.mirovel.android.core.modulesportal.alarm;

import com.mirovel.android.core.modulesportal.alarm.add.AlarmAddRequest;

import dagger.internal.Preconditions;

public final class ProvideThirdFactory {

    public static AlarmAddRequest provideThird(PortalModule portalModule) {
        return Preconditions.checkNotNull(portalModule.thirdPortal(),
        "Cannot return null from a non-@Nullable @Provides method");
    }
}
