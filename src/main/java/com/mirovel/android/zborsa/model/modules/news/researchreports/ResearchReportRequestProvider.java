/*
 * Asks the module for a request, and throws NullPointerException with a fixed message if the
 * module returns null.
 */
package com.mirovel.android.zborsa.model.modules.news.researchreports;

import dagger.internal.Preconditions;

public final class ResearchReportRequestProvider {
    public static ResearchReportsRequest provideRequest(ResearchReportRequestModule module) {
        return Preconditions.checkNotNull(module.provideRequest(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
