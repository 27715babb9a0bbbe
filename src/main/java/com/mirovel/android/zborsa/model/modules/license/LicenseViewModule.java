/*
 * Gets the view held by the license module and throws a NullPointerException with this message if
 * it is null.
 */
package com.mirovel.android.zborsa.model.modules.license;

import dagger.internal.Preconditions;

public final class LicenseViewModule {
    public static LicenseView provideView(LicenseModule module) {
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
