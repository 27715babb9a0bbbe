/*
 * Holds the HeatmapView given by the caller and supplies the heatmap's dependencies. The view is
 * stored once, while the request and color scale come from their create factories on each call.
 */
package com.mirovel.android.core.modulesportal.heatmap.di;

import com.mirovel.android.core.modulesportal.heatmap.model.HeatmapColorScale;
import com.mirovel.android.core.modulesportal.heatmap.request.HeatmapRequest;

public class HeatmapModule
{

    private HeatmapView view;

    public HeatmapModule(HeatmapView heatmapview)
    {
        view = heatmapview;
    }

    public HeatmapView getView()
    {
        return view;
    }

    public HeatmapRequest getInteractor()
    {
        return HeatmapRequest.create();
    }

    public HeatmapColorScale getModel()
    {
        return HeatmapColorScale.create();
    }
}
