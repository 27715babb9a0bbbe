/*
 * Supplies the LabelsController from getNotificationProvider and throws NullPointerException with
 * a fixed message if it returns null.
 */
package com.mirovel.android.core.modulesportal.push;

import com.mirovel.android.core.modulesportal.labels.LabelsController;

import dagger.internal.Preconditions;

public final class NotificationModule {
    public static LabelsController provideNotificationHelper(InitializerDependencies dependencies) {
        return Preconditions.checkNotNull(dependencies.getNotificationProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
