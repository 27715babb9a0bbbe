/*
 * Supplies a bare new LabelRequest, with no dependencies or callback set.
 */
package com.mirovel.android.core.modulesportal.labels;

public final class LabelRequestModule {

    public static LabelRequest providesLabelRequest() {
        return new LabelRequest();
    }
}
