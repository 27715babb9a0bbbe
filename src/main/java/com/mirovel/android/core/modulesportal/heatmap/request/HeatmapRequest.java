/*
 * Fetches the heatmap snapshot from the cloud service as a configured task and hands the parsed
 * node tree to a callback. setCallback and setSettings must both run before the task starts, since
 * the start hook, URL building and parsing use them. On success the response is parsed against the
 * colour scale and the symbol repository. A JSON error is logged and reported as a parse failure,
 * and the callback's onSuccess is not reached.
 */
package com.mirovel.android.core.modulesportal.heatmap.request;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.SymbolRepository;
import com.mirovel.android.core.log.AbstractConfiguredTask;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulesportal.heatmap.model.HeatmapColorScale;
import com.mirovel.android.core.modulesportal.heatmap.model.HeatmapNode;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.utilities.request.RequestParams;
import com.mirovel.android.core.utilities.request.RequestTarget;
import com.mirovel.android.core.utilities.request.ServerUrl;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import org.json.JSONException;
import org.json.JSONObject;

public class HeatmapRequest extends AbstractConfiguredTask {

    private HeatmapColorScale settings;
    private SymbolRepository configuration;
    private HeatmapRequestCallback callback;

    /**
     * Protected, so requests come from the same-package factory or from create().
     */
    protected HeatmapRequest(SymbolRepository configuration) {
        this.configuration = configuration;
    }

    /**
     * Each call builds a fresh component and a fresh request whose injected fields are already
     * set.
     */
    public static HeatmapRequest create() {
        return HeatmapRequestComponentImpl.builder()
                .setCoreComponent(MirovelCore.getModule())
                .setModule(MirovelCore.getTaskRunner())
                .build()
                .createHeatmapRequest();
    }

    @Override
    protected void onRequestStart(RequestTiming timing) {
        callback.onRequestStart();
    }

    @Override
    public RequestTarget getRequestType() {
        return RequestTarget.CLOUD_GET_AUTHORIZATION;
    }

    @Override
    public ServerUrl getUrl() {
        // A delay of zero or less uses the plain path with a trailing slash; a positive delay is
        // added as a delay parameter.
        if (settings.getDelay() <= 0) return ServerUrl.of(getServerUrls().getCloudUrl(), "snapshot-service/heatmap/");
        return ServerUrl.get(getServerUrls().getCloudUrl(), "snapshot-service/heatmap").add("delay", settings.getDelay()).build();
    }

    @Override
    public RequestParams getParams() {
        return RequestParams.of("");
    }

    @Override
    protected void onSuccess(RequestResult result, String response) {
        try {
            JSONObject json = new JSONObject(response);
            // The nodes are coloured from the scale's stops, which its first getColors() builds.
            settings.getColors();
            HeatmapNode node = HeatmapNode.fromJson(json, settings, configuration);
            callback.onSuccess(node);
        } catch (JSONException e) {
            LogFacade.logException("HeatmapRequest", "", e);
            // The failure carries zero as the HTTP code, an empty message and empty data, and
            // keeps only the result's debug data.
            reportFailure(FailureKind.FAIL_PARSE, 0, "", "", result.getDebugData());
        }
    }

    @Override
    protected void onError(RequestResult result, String message) {
        // The result's own message is passed as the message, and this method's message is passed
        // as the data.
        callback.onFailure(result.getStatus(), result.getHttpCode(), result.getMessage(), message);
    }

    @Override
    public String getTag() {
        return "HeatmapRequest";
    }

    public void setCallback(HeatmapRequestCallback callback) {
        this.callback = callback;
    }

    public void setSettings(HeatmapColorScale settings) {
        this.settings = settings;
    }
}
