package com.mirovel.android.core.modulesportal.labels;

import com.mirovel.android.core.utilities.request.FailureKind;

/**
 * Labels task callback
 */
public interface LabelsCallback {

    /**
     * Called when task finishes with labels.
     */
    void onSuccess(Labels labels);

    /**
     * Called when task finishes with any error.
     *
     * @param errorType error type, e.g. FailureKind.FAIL_URL, FailureKind.FAIL_PARSE
     */
    void onError(FailureKind errorType);
}
