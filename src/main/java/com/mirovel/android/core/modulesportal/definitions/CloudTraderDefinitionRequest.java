/*
 * Fetches the cloud trader code list, caches it in storage and reports the outcome to an optional
 * listener. create() obtains an injected instance from CloudTraderDefinitionComponentImpl. The
 * overridden hooks supply the endpoint and request target, and forward start, success and failure
 * to the listener when one is set.
 */
package com.mirovel.android.core.modulesportal.definitions;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.model.CodeList;
import com.mirovel.android.core.log.AbstractConfiguredTask;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.utilities.request.RequestTarget;
import com.mirovel.android.core.utilities.request.RequestParams;
import com.mirovel.android.core.utilities.request.ServerUrl;
import com.mirovel.android.core.utilities.text.StringUtils;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import org.json.JSONArray;

public class CloudTraderDefinitionRequest extends AbstractConfiguredTask {


    private CloudTraderDefinitionListener listener;


    protected CloudTraderDefinitionRequest() {
    }

    /**
     * Throws if MirovelCore.getModule() or getTaskRunner() returns null, because the builder's
     * setters reject null.
     */
    public static CloudTraderDefinitionRequest create() {
        return CloudTraderDefinitionComponentImpl.builder()
                .applicationComponent(MirovelCore.getModule())
                .networkModule(MirovelCore.getTaskRunner())
                .build()
                .provide();
    }

    /**
     * Optional: every hook checks for null, so without a listener a successful response is still
     * parsed and cached.
     */
    public void setListener(CloudTraderDefinitionListener listener) {
        this.listener = listener;
    }

    @Override
    protected ServerUrl getUrl() {
        // The endpoint is a setting (cloudTraderDefinitionURL); the literal stays the default. No
        // query parameters are added here.
        String url = getServerUrls().getConfigValue("cloudTraderDefinitionURL");
        return ServerUrl.of(StringUtils.isEmpty(url) ? "https://feed-definition.service.example/broker/search" : url);
    }

    @Override
    protected RequestTarget getRequestType() {
        return RequestTarget.CLOUD_GET_AUTHORIZATION;
    }

    @Override
    protected RequestParams getParams() {
        return null;
    }

    @Override
    protected void onRequestStart(RequestTiming timing) {

        if (null != this.listener) {
            this.listener.onResult(timing);
        }
    }


    @Override
    protected void onSuccess(RequestResult requestResult, String responseBody) {

        try {
            // A body that is not a JSON array, such as "{}", makes the JSONArray constructor
            // throw; the catch below then reports it as onError.
            CodeList codeList = CodeList.parse(new JSONArray(responseBody));
            // The list is stored even when empty, and only a non-empty list also refreshes the
            // date key. For example, "[]" overwrites the cached list but leaves the previous date
            // in place.
            getStorageApi().put(CodeList.class, "SP_CLOUD_TRADER_LIST", codeList);
            if (codeList != null && codeList.size() > 0) {
                getStorageApi().put(Long.class, "SP_CLOUD_TRADER_LIST_DATE", System.currentTimeMillis());
            }
            if (null != listener) {
                // An exception thrown by the listener's onSuccess is also caught below, so the
                // listener can then receive onError for the same result.
                listener.onSuccess(requestResult, codeList);
            }
        } catch (Exception e) {
            // Any failure here, including a storage error, is logged and reported with the
            // original requestResult.
            LogFacade.logException(e);
            if (null != this.listener) {
                this.listener.onError(requestResult);
            }
        }
    }

    @Override
    protected void onError(RequestResult requestResult, String s) {

        // The response text is not passed on; the listener receives only the RequestResult.
        if (null != this.listener) {
            this.listener.onError(requestResult);
        }
    }

    @Override
    public String getTag() {
        return "CloudTraderDefinitionRequest";
    }
}
