/*
 * Asks the factory for a label request and throws NullPointerException if it returns null.
 */
package com.mirovel.android.core.modulesportal.labels;

import dagger.internal.Preconditions;

public final class LabelsModule {

    public static LabelRequest providesLabelRequest(LabelRequestFactory factory) {
        return Preconditions.checkNotNull(factory.createLabelRequest(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
