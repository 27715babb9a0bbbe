/*
 * Screen-side calls the presenter makes: clear when a request starts, then the node or a failure
 * kind, plus the color list.
 */
package com.mirovel.android.core.modulesportal.heatmap.di;

import com.mirovel.android.core.modulesportal.heatmap.model.HeatmapNode;
import com.mirovel.android.core.utilities.request.FailureKind;

import java.util.List;

public interface HeatmapView
{

    public abstract void clear();

    public abstract void showHeatmap(List<Integer> list);

    public abstract void showMessage(FailureKind failurekind);

    public abstract void showModel(HeatmapNode heatmapnode);
}
