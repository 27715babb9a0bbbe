package com.mirovel.android.zborsa.model.modules.license;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.model.BuildEnvironment;
import com.mirovel.android.core.log.AbstractConfiguredTask;
import com.mirovel.android.core.utilities.request.RequestParams;
import com.mirovel.android.core.utilities.request.RequestTarget;
import com.mirovel.android.core.utilities.request.ServerUrl;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;
import com.mirovel.android.zborsa.AppConfig;

/**
 * Posts a form to the license URL and forwards the task's callbacks to one listener.
 * RequestComponent creates it and fills its network and configuration fields, and the presenter
 * then calls setListener before the request is run. Each callback forwards straight to the
 * listener with no null check, so the request has to be run only after setListener.
 */
public class LicenseRequest extends AbstractConfiguredTask {

    private LicenseRequestListener listener;

    protected LicenseRequest() {
    }

    public static LicenseRequest create() {
        // Builds a new component and request on every call, using MirovelCore's module and task
        // runner.
        return RequestComponent.builder()
            .setContext(MirovelCore.getModule())
            .setNetworkModule(MirovelCore.getTaskRunner())
            .build()
            .createRequest();
    }

    @Override
    protected ServerUrl getUrl() {
        // Reads the license address from the injected server URL settings.
        return ServerUrl.of(getServerUrls().getLicenseUrl());
    }

    @Override
    protected RequestParams getParams() {
        // Both the dev and the test environment send mode "dev"; any other environment sends the
        // initial value unchanged.
        String mode = "";
        if(AppConfig.environment == BuildEnvironment.MIROVEL_DEV) {
            mode = "dev";
        }
        else if(AppConfig.environment == BuildEnvironment.MIROVEL_TEST) {
            mode = "dev";
        }

        // Sends the app's API code and the device id from preferences alongside fixed company and
        // info values, posted as a form.
        return RequestParams.builder()
            .put("apicode", getAppInfo().getApiCode())
            .put("udid", getAppPreferences().getDeviceId())
            .put("company", "EXAMPLECO")
            .put("info", Integer.valueOf(1))
            .put("mode", mode)
            .build();
    }

    @Override
    protected RequestTarget getRequestType() {
        return RequestTarget.GENERIC_POST_FORM;
    }

    @Override
    protected void onRequestStart(RequestTiming requestTiming) {
        // The start callback is forwarded as the listener's onSuccess, carrying the timing object.
        listener.onSuccess(requestTiming);
    }

    @Override
    protected void onSuccess(RequestResult success, String message) {
        // The task's success result is forwarded as a message, passing only the text and not the
        // result object.
        listener.onMessage(message);
    }

    @Override
    protected void onError(RequestResult error, String message) {
        listener.onFailure(error, message);
    }

    public void setListener(LicenseRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public String getTag() {
        return "LicenseRequest";
    }
}
