/*
 * Returns the TechnicalAnalysisModule's permission for TechnicalAnalysisComponent, failing with a
 * NullPointerException when the module was built with a null permission.
 */
package com.mirovel.android.core.modulesportal.technicalanalysis2;

import com.mirovel.android.core.configuration.model.ModulePermission;

import dagger.internal.Preconditions;

public final class PermissionProvider {
  public static ModulePermission providePermission(TechnicalAnalysisModule module) {
    return Preconditions.checkNotNull(
        module.getPermission(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
