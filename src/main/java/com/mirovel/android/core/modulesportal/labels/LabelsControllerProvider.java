/*
 * Contract LabelsComponent implements to hand out new LabelsController objects.
 */
package com.mirovel.android.core.modulesportal.labels;

public interface LabelsControllerProvider {

    LabelsController createController();
}
