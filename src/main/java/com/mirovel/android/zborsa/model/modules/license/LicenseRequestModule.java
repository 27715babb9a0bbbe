/*
 * Gets a request from the license module and throws a NullPointerException with this message if
 * the module returns null.
 */
package com.mirovel.android.zborsa.model.modules.license;

import dagger.internal.Preconditions;

public final class LicenseRequestModule {
    public static LicenseRequest provideRequest(LicenseModule module) {
        return Preconditions.checkNotNull(module.provideRequest(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
