/*
 * Connects the heatmap screen to its data request. The constructor gives the color scale and a
 * callback to the HeatmapRequest, and may set the scale's delay from the portal's HEATMAP module
 * parameters. After that, start runs the request through the scheduler. The request's start,
 * success and failure callbacks reach the view only inside Runnables given to post, and so do the
 * colors from loadHeatmap.
 */
package com.mirovel.android.core.modulesportal.heatmap.di;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.PortalProperty;
import com.mirovel.android.core.configuration.model.ModulePermissionType;
import com.mirovel.android.core.log.AbstractExecutorBase;
import com.mirovel.android.core.modulesportal.heatmap.model.HeatmapColorScale;
import com.mirovel.android.core.modulesportal.heatmap.model.HeatmapNode;
import com.mirovel.android.core.modulesportal.heatmap.request.HeatmapRequest;
import com.mirovel.android.core.modulesportal.heatmap.request.HeatmapRequestCallback;
import com.mirovel.android.core.utilities.model.NameValue;
import com.mirovel.android.core.utilities.number.NumberUtils;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.utilities.request.RequestScheduler;

import java.util.List;
import java.util.Map;

public class HeatmapPresenter extends AbstractExecutorBase
{

    private HeatmapRequestCallback callback;
    private PortalProperty configuration;
    private HeatmapView view;
    private HeatmapRequest interactor;
    private HeatmapColorScale settings;
    private RequestScheduler scheduler;

    protected HeatmapPresenter(HeatmapView heatmapview, HeatmapRequest heatmaprequest, HeatmapColorScale heatmapcolorscale, RequestScheduler requestscheduler, PortalProperty portalproperty)
    {
        // The callback is created before the fields are assigned. Its runnables read view only
        // when they run, by which time the constructor has set it.
        callback = new HeatmapRequestCallback() {

            @Override
            public void onFailure(final FailureKind failureKind, int i, String s, String s1)
            {
                post(new Runnable() {

                    public void run()
                    {
                        notifyFailure(failureKind);
                    }

                });
            }

            @Override
            public void onRequestStart()
            {
                // A new request first clears the view, so stale content is removed before
                // showModel or showMessage arrives.
                post(new Runnable() {

                    public void run()
                    {
                        view.clear();
                    }

                });
            }

            @Override
            public void onSuccess(HeatmapNode heatmapnode)
            {
                // The node is held in a final local so the posted runnable can capture it.
                final HeatmapNode model = heatmapnode;
                post(new Runnable() {

                    public void run()
                    {
                        notifySuccess(model);
                    }

                });
            }

            private void notifyFailure(final FailureKind failureKind)
            {
                view.showMessage(failureKind);
            }

            private void notifySuccess(final HeatmapNode model)
            {
                view.showModel(model);

            }

        };

        configuration = portalproperty;
        view = heatmapview;
        interactor = heatmaprequest;
        scheduler = requestscheduler;
        settings = heatmapcolorscale;

        // Settings and callback are attached before start can run the request, so results always
        // have a handler.
        heatmaprequest.setSettings(heatmapcolorscale);
        heatmaprequest.setCallback(callback);

        // The portal configuration must hold a HEATMAP entry in its permission map, since its
        // params are read unconditionally. A "delay" parameter, when present, is converted with
        // NumberUtils.toInt and set on the scale; without that key the scale is left as created.
        Map<String, NameValue> map = portalproperty.getModulePermissionMap().get(ModulePermissionType.HEATMAP).getParams();
        if(map.containsKey("delay"))
        {
            heatmapcolorscale.setDelay(NumberUtils.toInt(map.get("delay").getValue()));
        }
    }

    /**
     * Needs MirovelCore.getModule() to be non-null, because setCoreComponent rejects null.
     */
    public static HeatmapPresenter create(HeatmapView heatmapview)
    {
        return DaggerHeatmapComponent.builder().setCoreComponent(MirovelCore.getModule()).setModule(new HeatmapModule(heatmapview)).build().getPresenter();
    }

    public HeatmapColorScale getModel()
    {
        return settings;
    }

    /**
     * Each call hands the same request object to the scheduler; results arrive through the
     * callback set in the constructor.
     */
    public void start()
    {
        scheduler.execute(interactor);
    }

    public void loadHeatmap()
    {
        // Colors come through defer() and are then posted to the view, like the request
        // callbacks.
        defer(settings::getColors).then(list -> dispatchHeatmap(list));
    }

    /**
     * Posting keeps showHeatmap on the same path as the request callbacks' view updates.
     */
    private void dispatchHeatmap(final List<Integer> colors)
    {
        post(new Runnable() {

            public void run()
            {
                renderHeatmap(colors);
            }

        });
    }

    private void renderHeatmap(List list)
    {
        view.showHeatmap(list);

    }
}
