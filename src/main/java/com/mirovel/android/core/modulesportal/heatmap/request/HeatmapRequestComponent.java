/*
 * Creates heatmap requests with their dependencies already injected.
 */
package com.mirovel.android.core.modulesportal.heatmap.request;

public interface HeatmapRequestComponent {

    HeatmapRequest createHeatmapRequest();

}
