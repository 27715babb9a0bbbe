/*
 * Contract the component implements to hand out new LabelRequest objects.
 */
package com.mirovel.android.core.modulesportal.labels;

public interface LabelRequestProvider {

    LabelRequest createLabelRequest();

}
