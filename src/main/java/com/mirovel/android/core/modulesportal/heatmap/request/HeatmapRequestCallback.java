/*
 * Receives a heatmap request's stages: its start, the parsed root node on success, or the failure
 * status, HTTP code, message and data.
 */
package com.mirovel.android.core.modulesportal.heatmap.request;

import com.mirovel.android.core.modulesportal.heatmap.model.HeatmapNode;
import com.mirovel.android.core.utilities.request.FailureKind;

public interface HeatmapRequestCallback {

    void onRequestStart();

    void onSuccess(HeatmapNode tree);

    void onFailure(FailureKind status, int httpCode, String message, String data);

}
