/*
 * Creates label requests through LabelRequest.create, a fresh instance per call.
 */
package com.mirovel.android.core.modulesportal.labels;

public class LabelRequestFactory {

    public LabelRequest createLabelRequest() {
        return LabelRequest.create();
    }
}
