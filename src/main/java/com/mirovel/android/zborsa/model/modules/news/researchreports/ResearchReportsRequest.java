/*
 * Fetches the research report list from the data server and reports the result to its listener.
 * The base task drives the callbacks, while this class supplies the tag, target, URL and a null
 * parameter set and turns the response body into a ResearchReportList. setListener must be called
 * before the task runs, because every callback dereferences listener.
 */
package com.mirovel.android.zborsa.model.modules.news.researchreports;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.log.AbstractConfiguredTask;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.utilities.request.RequestParams;
import com.mirovel.android.core.utilities.request.RequestTarget;
import com.mirovel.android.core.utilities.request.ServerUrl;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import org.json.JSONArray;
import org.json.JSONException;

public class ResearchReportsRequest extends AbstractConfiguredTask {
    private ResearchReportRequestListener listener;
    private final String requestName = "ResearchReportsListRequest";

    protected ResearchReportsRequest() {
    }

    public static ResearchReportsRequest create() {
        return ResearchReportRequestComponent.newBuilder()
                .setNetworkModule(com.mirovel.android.core.MirovelCore.getTaskRunner())
                .setAppComponent(MirovelCore.getModule())
                .build()
                .createRequest();
    }

    @Override
    public RequestTarget getRequestType() {
        return RequestTarget.MOBILE_SERVER;
    }

    @Override
    protected void onRequestStart(RequestTiming extras) {
        // The listener's empty callback fires when the request starts, so the view shows its empty
        // state before any data arrives.
        listener.onEmpty();
    }

    @Override
    public String getTag() {
        return requestName;
    }

    @Override
    protected void onSuccess(RequestResult extras, String response) {
        try {
            // The body must be a JSON array. An empty array still goes to onSuccess with an empty
            // list, not to onEmpty.
            JSONArray jsonArray = new JSONArray(response);
            ResearchReportList reports = ResearchReportList.fromJSON(jsonArray);
            listener.onSuccess(reports);
        } catch (JSONException e) {
            LogFacade.logException(this.getTag(), e);
            listener.onParseError(extras);
        } catch (Exception e) {
            LogFacade.logException(this.getTag(), "", e);
            listener.onParseError(extras);
        }

    }

    @Override
    protected void onError(RequestResult extras, String errorMessage) {
        listener.onError(extras);
    }

    @Override
    public ServerUrl getUrl() {
        return ServerUrl.get(getServerUrls().getDataUrl(), "researchs").build();
    }

    @Override
    public RequestParams getParams() {
        return null;
    }

    public void setListener(ResearchReportRequestListener listener) {
        this.listener = listener;
    }
}
