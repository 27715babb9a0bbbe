/*
 * Describes one HTTP call and turns it into an OkHttp Request. A spec is made by create();
 * BaseRequestTask then sets the api code, unique tag, auth token and device id, and only after
 * that calls buildRequest(). The RequestTarget supplies the HTTP method, body type and header
 * flags. For mobile-server targets, buildUrl() (GET) and buildBody() (MOBILE_SERVER_POST only)
 * append the apicode, udid and deviceinfo parameters. The unique tag becomes the OkHttp call tag,
 * which BaseRequestTask uses to cancel the call.
 */
package com.mirovel.android.core.utilities.request2;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.utilities.model.NameValue;
import com.mirovel.android.core.utilities.request.BodyType;
import com.mirovel.android.core.utilities.request.HttpMethod;
import com.mirovel.android.core.utilities.request.RequestParams;
import com.mirovel.android.core.utilities.request.RequestTarget;
import com.mirovel.android.core.utilities.request.ServerUrl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HttpRequestSpec {

    private ServerUrl url;
    private String logTag;
    private RequestTarget requestType;
    private RequestParams queryParams;
    private List<NameValue> extraHeaders;
    private String uniqueTag;
    private String apiCode;
    private String authToken;
    private String deviceId;
    /**
     * Opaque value copied into each RequestResultBuilder so result handlers can match a result to
     * its request.
     */
    private Object userData;

    private HttpRequestSpec(String logTag, RequestParams queryParams, ServerUrl url, RequestTarget requestType, List<NameValue> extraHeaders, Object userData) {
        this.logTag = logTag;
        this.queryParams = queryParams;
        this.url = url;
        this.requestType = requestType;
        this.extraHeaders = extraHeaders;
        this.userData = userData;
    }

    public static HttpRequestSpec create(String logTag, RequestTarget requestType, ServerUrl url, RequestParams queryParams, List<NameValue> extraHeaders, Object userData) {
        return new HttpRequestSpec(logTag, queryParams, url, requestType, extraHeaders, userData);
    }

    /**
     * buildHeaders() and buildBody() each run twice, once for the check and once for the value, so
     * their log lines appear twice. A method other than POST, GET or DELETE leaves OkHttp's
     * default, GET.
     */
    public Request buildRequest() {
        LogFacade.logInfo(getLogTag(), "Request Unique Tag: " + getUniqueTag());
        LogFacade.logInfo(getLogTag(), "RequestType: " + getRequestType().name());
        LogFacade.logInfo(getLogTag(), "RequestMethod: " + getHttpMethod().name());
        LogFacade.logInfo(getLogTag(), "Full URL: " + buildUrl());
        final Request.Builder builder = new Request.Builder();
        if (buildHeaders() != null) {
            builder.headers(buildHeaders());
        }
        if (getHttpMethod() == HttpMethod.POST && buildBody() != null) {
            builder.post(buildBody());
        } else if (getHttpMethod() == HttpMethod.GET) {
            builder.get();
        } else if (getHttpMethod() == HttpMethod.DELETE) {
            builder.delete();
        }
        builder.url(buildUrl());
        // the unique tag is the call's tag, used to cancel it
        builder.tag((Object) getUniqueTag());
        return builder.build();
    }

    /**
     * Only GET puts parameters in the URL. Example: base ".../quote", params "a=1", mobile target
     * gives ".../quote?a=1&apicode=X&udid=Y&deviceinfo=ANDROID". A base that already ends in '?'
     * gets no second one, and empty params leave the base unchanged.
     */
    private String buildUrl() {
        if (HttpMethod.GET == getHttpMethod()) {
            String params = "";
            if (queryParams != null) {
                params = queryParams.toString();
            }

            if (isMobileServer()) {
                StringBuilder paramBuilder = new StringBuilder(params);
                if (params.length() > 0) {
                    paramBuilder.append("&");
                }
                paramBuilder.append("apicode").append("=").append(apiCode).append("&");
                paramBuilder.append("udid").append("=").append(deviceId).append("&");
                paramBuilder.append("deviceinfo").append("=").append("ANDROID");
                params = paramBuilder.toString();
            }
            if (params.length() > 0) {
                String baseUrl = url.toString();
                return baseUrl + (baseUrl.charAt(baseUrl.length() - 1) == '?' ? "" : "?") + params;
            }
        }
        return url.toString();
    }

    private HttpMethod getHttpMethod() {
        return requestType.getMethod();
    }

    /**
     * Headers are added in a fixed order: the historical apicode and Accept pair, then
     * Authorization, then the caller's extras. Headers.of() reads the array as alternating name
     * and value.
     */
    private Headers buildHeaders() {
        List<NameValue> headerPairs = new ArrayList<>();

        if (requestType.isHistorical()) {
            headerPairs.add(NameValue.of("apicode", apiCode));
            headerPairs.add(NameValue.of("Accept", "application/json"));
        }
        if (requestType.isCloudAuthorization()) {
            headerPairs.add(NameValue.of("Authorization", authToken));
        }
        if (extraHeaders != null) {
            headerPairs.addAll(extraHeaders);
        }
        LogFacade.logDebug(getLogTag(), "Header count: " + headerPairs.size());
        // Pair i is stored at index 2i (name) and 2i+1 (value); for example, three pairs fill six
        // slots.
        String[] headers = new String[headerPairs.size() * 2];
        // copy for the log, with the authorization token hidden
        String[] loggedHeaders = new String[headers.length];
        LogFacade.logDebug(getLogTag(), "Headers: >>");
        for (int i = 0, j = 0; i < headerPairs.size(); i++, j += 2) {
            String loggedValue = "Authorization".equals(headerPairs.get(i).getName()) ? "***" : headerPairs.get(i).getValue();
            LogFacade.logInfo(getLogTag(), headerPairs.get(i).getName() + " : " + loggedValue);
            headers[j] = headerPairs.get(i).getName();
            headers[j + 1] = headerPairs.get(i).getValue();
            loggedHeaders[j] = headers[j];
            loggedHeaders[j + 1] = loggedValue;
        }
        LogFacade.logDebug(getLogTag(), Arrays.toString(loggedHeaders));
        return Headers.of(headers);
    }

    /**
     * The body is built from the same query string as a GET URL. Only MOBILE_SERVER_POST appends
     * the device parameters; a body type that is neither FORM nor JSON is sent as UTF-8 plain
     * text.
     */
    private RequestBody buildBody() {
        String params = "";
        if (this.queryParams != null) {
            params = this.queryParams.toString();
        }

        if (requestType == RequestTarget.MOBILE_SERVER_POST) {
            if (params.length() > 0) {
                params += "&";
            }
            params += "apicode=" + apiCode + "&udid=" + deviceId + "&deviceinfo=ANDROID";
        }

        MediaType mediaType;

        if (requestType.getBodyType() == BodyType.FORM) {
            mediaType = MediaType.parse("application/x-www-form-urlencoded");
        } else if (requestType.getBodyType() == BodyType.JSON) {
            mediaType = MediaType.parse("application/json");
        } else {
            mediaType = MediaType.parse("text/plain; charset=utf-8");
        }
        LogFacade.logInfo(getLogTag(), "RequestMediaType: " + mediaType.toString());
        LogFacade.logInfo(getLogTag(), "RequestPostParameters: " + params);
        return RequestBody.create(mediaType, params);
    }

    public RequestTarget getRequestType() {
        return requestType;
    }

    public String getLogTag() {
        return logTag;
    }

    public String getUniqueTag() {
        return uniqueTag;
    }

    /**
     * Prefixes the log tag, so "34" on log tag "Q" becomes "Q - 34"; that full string is what
     * buildRequest() attaches and cancel() uses.
     */
    public void setUniqueTag(String requestTag) {
        this.uniqueTag = getLogTag() + " - " + requestTag;
    }

    public void setApiCode(String apiCode) {
        this.apiCode = apiCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAuthToken(String authorization) {
        this.authToken = authorization;
    }

    public Object getUserData() {
        return userData;
    }

    @Override
    public String toString() {
        return "";
    }

    /**
     * Decides only whether buildUrl() appends the device parameters to a GET URL.
     */
    protected boolean isMobileServer() {
        return getRequestType() == RequestTarget.MOBILE_SERVER
                || getRequestType() == RequestTarget.MOBILE_SERVER_NOT_ENCRYPTED
                || getRequestType() == RequestTarget.MOBILE_SERVER_POST
                || getRequestType() == RequestTarget.MOBILE_SERVER_DELETE;
    }


}
