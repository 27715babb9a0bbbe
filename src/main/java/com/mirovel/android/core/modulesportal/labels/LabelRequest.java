/*
 * Fetches the label list from the configured labelsURL and reports the outcome through a
 * LabelsCallback that must be set before the task runs. The request is conditional: it sends the
 * stored label last-modified value as If-Modified-Since. A new body is parsed into Labels, saved
 * on the portal property, and its timestamp is stored. A NOT_MODIFIED status is answered with the
 * labels already saved there, and any other status goes to the callback unchanged.
 */
package com.mirovel.android.core.modulesportal.labels;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.log.AbstractConfiguredTask;
import com.mirovel.android.core.utilities.model.NameValue;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.utilities.request.RequestParams;
import com.mirovel.android.core.utilities.request.RequestTarget;
import com.mirovel.android.core.utilities.request.ServerUrl;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Etiket listesi bilgisini sunucudan istemek için request
 */
public class LabelRequest extends AbstractConfiguredTask {

    private LabelsCallback callback;

    /**
     * Builds a new component on each call, so every request starts without a callback.
     */
    public static LabelRequest create() {
        return LabelRequestComponent.builder()
                .app(MirovelCore.getModule())
                .httpClient(MirovelCore.getTaskRunner())
                .build()
                .createLabelRequest();
    }

    public void setCallback(LabelsCallback callback) {
        this.callback = callback;
    }

    @Override
    protected ServerUrl getUrl() {

        // A missing or zero-length labelsURL cancels the task and reports FAIL_URL to the
        // callback.
        if (getServerUrls().getConfigValue("labelsURL") == null || getServerUrls().getConfigValue("labelsURL").length() == 0) {
            cancel();
            checkCallback();
            callback.onError(FailureKind.FAIL_URL);
        }

        return ServerUrl.of(getServerUrls().getConfigValue("labelsURL"));
    }

    @Override
    protected RequestTarget getRequestType() {
        return RequestTarget.MOBILE_SERVER_VERTX_NOT_ENCRYPTED;
    }

    @Override
    protected void onRequestStart(RequestTiming timing) {
        // Throws IllegalStateException at once when setCallback was not called before the task
        // started.
        checkCallback();
    }

    @Override
    protected RequestParams getParams() {
        return null;
    }

    @Override
    protected List<NameValue> getExtraHeaders() {
        List<NameValue> headers = new ArrayList<>();
        // Sends the last-modified value saved by an earlier successful response, so the server can
        // answer NOT_MODIFIED.
        headers.add(NameValue.of("If-Modified-Since", this.getCacheTimestamps().getLabelLastModified()));
        return headers;
    }

    @Override
    protected void onSuccess(RequestResult result, String payload) {
        checkCallback();

        try {

            Labels labels = Labels.fromJson(new JSONObject(payload));
            // Labels are saved before the callback runs, so a later NOT_MODIFIED answer can return
            // them.
            getPortalProperty().setLabelList(labels);
            callback.onSuccess(labels);

            // Stored only after parsing succeeds, so a payload that is not a JSON object keeps the
            // old value and the next request asks for the full list again.
            getCacheTimestamps().setLabelLastModified(result.getDebugData());

        } catch (JSONException e) {
            e.printStackTrace();
            callback.onError(FailureKind.FAIL_PARSE);
        }
    }

    @Override
    protected void onError(RequestResult result, String payload) {
        checkCallback();

        if (result.getStatus() == FailureKind.NOT_MODIFIED) {
            callback.onSuccess(getPortalProperty().getLabelList());
            return;
        }

        callback.onError(result.getStatus());
    }

    private void checkCallback() {
        if (callback == null) {
            throw new IllegalStateException("Callback is null. Use setCallback method");
        }
    }

    @Override
    public String getTag() {
        return "LabelRequest";
    }
}
