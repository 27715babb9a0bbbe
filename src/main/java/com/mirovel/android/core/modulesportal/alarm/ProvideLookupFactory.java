/*
 * Passes on the delete request from PortalModule.lookup() for PortalComponent, throwing a
 * NullPointerException with the given message if the module returns null.
 */
package com.mirovel.android.core.modulesportal.alarm;

import com.mirovel.android.core.modulesportal.alarm.delete.AlarmDeleteRequest;

import dagger.internal.Preconditions;

public final class ProvideLookupFactory {

    public static AlarmDeleteRequest provideLookup(PortalModule portalModule) {
        return Preconditions.checkNotNull(portalModule.lookup(),
        "Cannot return null from a non-@Nullable @Provides method");
    }
}
