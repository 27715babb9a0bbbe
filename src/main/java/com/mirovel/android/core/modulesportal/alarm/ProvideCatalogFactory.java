/*
 * Passes on the list request from PortalModule.catalog() for PortalComponent, throwing a
 * NullPointerException with the given message if the module returns null.
 */
package com.mirovel.android.core.modulesportal.alarm;

import com.mirovel.android.core.modulesportal.alarm.list.FcmAlarmListRequest;

import dagger.internal.Preconditions;

public final class ProvideCatalogFactory {

    public static FcmAlarmListRequest provideCatalog(PortalModule portalModule) {
        return Preconditions.checkNotNull(portalModule.catalog(),
        "Cannot return null from a non-@Nullable @Provides method");
    }
}
