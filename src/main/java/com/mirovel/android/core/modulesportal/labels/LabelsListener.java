package com.mirovel.android.core.modulesportal.labels;

import com.mirovel.android.core.utilities.request.FailureKind;

/**
 * Notified by LabelsController. onSuccess carries no labels.
 */
public interface LabelsListener {

    /**
     * new labels arrived
     */
    void onSuccess();

    /**
     * the label request failed
     *
     * @param errorType The cause of failure
     */
    void onError(FailureKind errorType);
}
