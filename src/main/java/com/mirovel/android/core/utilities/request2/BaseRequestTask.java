/*
 * Runs one or more HTTP calls in parallel through a shared OkHttpClient and reports their results
 * together. run() configures the client once, gets specs from buildRequests(), stamps each with
 * api code, cancel tag, auth token and device id, calls onPrepare() and then enqueues every call.
 * Each ResponseCallback turns its call's outcome into a RequestResultBuilder and stores it at the
 * call's index in responses. dispatchResults() hands the full list to onCompleted() once no slot
 * is empty and the task is not cancelled. The package fields httpClient, endpoints, jsonDecoder,
 * xmlParser and eventListener are filled through RequestTaskInjector and must be set before run(),
 * since configureClient() dereferences httpClient and endpoints without checks.
 */
package com.mirovel.android.core.utilities.request2;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Response;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.utilities.request.AuthType;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.utilities.request.Request;
import com.mirovel.android.core.utilities.request.RequestErrorListener;
import com.mirovel.android.core.utilities.request.RequestTarget;
import com.mirovel.android.core.utilities.request.SslHelper;
import com.mirovel.android.core.utilities.transport.XmlPayloadParser;
import com.mirovel.android.core.utilities.transport.XorJsonExtractor;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseRequestTask implements Request {

    /**
     * Counts calls to enqueueRequests(); the value is only logged.
     */
    private AtomicInteger iterationCount = new AtomicInteger(0);

    /**
     * Guards configureClient() so the client settings are applied once per task instance; it
     * becomes true only after every setting succeeds.
     */
    private boolean initialized = false;
    OkHttpClient httpClient;
    SslHelper endpoints;
    XorJsonExtractor jsonDecoder;
    XmlPayloadParser xmlParser;
    RequestErrorListener eventListener;
    /**
     * Volatile because cancel() and clearCancelled() write it from the caller's thread while
     * OkHttp callbacks read it on dispatcher threads.
     */
    private volatile boolean cancelled = false;

    /**
     * Parallel to responses: slot i of responses holds the result for requests.get(i), and null
     * while that call is still pending.
     */
    private List<HttpRequestSpec> requests;
    private List<RequestResultBuilder> responses;
    /**
     * Both flags are recomputed from responses on every dispatchResults() call.
     */
    private boolean allReceived = false;
    private boolean allSuccessful = false;

    /**
     * Request id set by setRequestId(); it stays -1 until then and is part of getRequestKey().
     */
    private int tag = -1;

    /**
     * Applies timeouts in seconds and the default SSL socket factory. For PINNED it then replaces
     * that factory with the one pinned to getPinnedHost() and leaves the hostname verifier alone;
     * any other mode installs the default verifier.
     */
    private void configureClient() {
        try {
            if (!initialized) {
                httpClient.setConnectTimeout(getConnectTimeout(), TimeUnit.SECONDS);
                httpClient.setReadTimeout(getReadTimeout(), TimeUnit.SECONDS);
                httpClient.setSslSocketFactory(endpoints.getSocketFactory());
                if (getCertificateMode() == AuthType.PINNED) {
                    httpClient.setSslSocketFactory(endpoints.getPinnedSocketFactory(getPinnedHost()));
                } else {
                    httpClient.setHostnameVerifier(endpoints.getDefaultVerifier());
                }
                initialized = true;
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearCancelled() {
        cancelled = false;
    }

    /**
     * Sets the flag before cancelling so in-flight callbacks and dispatchResults() already see it.
     * Each call is cancelled by the same unique tag that buildRequest() attached. onCancelled()
     * runs only once run() has built requests.
     */
    @Override
    public void cancel() {
        this.cancelled = true;
        if (httpClient != null && requests != null) {
            LogFacade.logInfo(getLogTag(), "Request(s) will be cancelled");
            for (int i = 0; i < requests.size(); i++) {
                httpClient.cancel(requests.get(i).getUniqueTag());
            }
            onCancelled();
        } else {
            LogFacade.logInfo(getLogTag(), "OkHttpClient or requestPropertyList is null");
        }
    }


    /**
     * On each pass, isRunnable() decides whether anything happens at all. Building or stamping the
     * specs may throw, which ends in onError(); a cancel before enqueueing stops the run without
     * calling onCancelled() here.
     */
    @Override
    public void run() {
        configureClient();
        if (isRunnable()) {
            LogFacade.logInfo(getLogTag(), "run()");
            try {
                requests = buildRequests();
                // Pre-filled with one null per request so callbacks can set() by index and
                // dispatchResults() can tell pending slots from finished ones.
                responses = new ArrayList<>();
                for (int i = 0; i < requests.size(); i++) {
                    responses.add(null);
                    requests.get(i).setApiCode(getApiCode());
                    // The tag is the index times 17, so index 2 gives "34", which setUniqueTag()
                    // turns into "<logTag> - 34"; distinct indexes give distinct tags.
                    String uniqueTag = Integer.toString(i * 17);
                    requests.get(i).setUniqueTag(uniqueTag);
                    requests.get(i).setAuthToken(getAuthorization());
                    requests.get(i).setDeviceId(getDeviceId());
                }
            } catch (Exception ex) {
                LogFacade.logException(getLogTag(), "", ex);
                onError();
                return;
            }
            LogFacade.logDebug(getLogTag(), "run, Requests: " + requests.size() + " - Responses: " + responses.size());
            if (!cancelled) {
                enqueueRequests();
            } else {
                LogFacade.logInfo(getLogTag(), "Request is cancelled");
            }
        } else {
            LogFacade.logInfo(getLogTag(), "Request is cancelled");
            // Reached when isRunnable() returns false: no specs are built and the subclass is told
            // the task was cancelled.
            onCancelled();
        }
    }

    /**
     * onPrepare() runs before any call is enqueued, so subclass state is ready before the first
     * callback can arrive.
     */
    private void enqueueRequests() {
        LogFacade.logError(getLogTag(), ">> RequestInformationStart");
        LogFacade.logInfo(getLogTag(), "UniqueTag is: " + getRequestKey());
        LogFacade.logInfo(getLogTag(), "Iteration Count: " + iterationCount.incrementAndGet());
        if (!cancelled) {
            preparePending();
            LogFacade.logInfo(getLogTag(), "requestPropertyListSize: " + requests.size());
            for (int i = 0; i < requests.size(); i++) {
                LogFacade.logError(getLogTag(), "NEW CALL ENQUEUE");
                LogFacade.logInfo(getLogTag(), requests.get(i));
                com.squareup.okhttp.Request requestCall = null;
                try {
                    requestCall = requests.get(i).buildRequest();
                } catch (Exception ex) {
                    LogFacade.logException(getLogTag(), ex);
                }
                // A request that failed to build is not enqueued; its slot gets a FAIL_CONNECTION result.
                if (requestCall != null) {
                    httpClient.newCall(requestCall).enqueue(new ResponseCallback(requests.get(i), i));
                } else {
                    // Locks the task, the same monitor both callbacks use, because dispatcher
                    // threads may be writing other slots at the same time. If no spec builds, each
                    // slot is filled here and onCompleted() fires on the last one.
                    synchronized (this) {
                        responses.set(i, RequestResultBuilder.createFailure(requests.get(i), FailureKind.FAIL_CONNECTION, 0, "", ""));
                        dispatchResults();
                    }
                }
            }
        } else {
            LogFacade.logInfo(getLogTag(), "Request is cancelled. Further operations will not occur.");
        }
    }

    /**
     * The caller must hold the task's monitor. Example: slots [SUCCESS, null, FAIL_SERVER] give
     * allReceived false and allSuccessful false, and onCompleted() is not called. It runs after
     * every slot fill, so onCompleted() fires on whichever thread fills the last empty slot.
     */
    private void dispatchResults() {
        boolean completed = true;
        boolean successful = true;
        for (int i = 0; i < responses.size(); i++) {
            if (responses.get(i) == null) {
                completed = false;
            } else {
                if (responses.get(i).getStatus() != FailureKind.SUCCESS) {
                    successful = false;
                }
            }
        }
        this.allReceived = completed;
        this.allSuccessful = successful;
        // Once cancelled, onCompleted() is suppressed even when every slot is filled.
        if (responses.contains(null) || cancelled) {
            LogFacade.logInfo(getLogTag(), "Response property is corrupted or request is cancelled.");
        } else {
            this.allReceived = true;
            onCompleted(responses);
        }
    }

    private void preparePending() {
        if (!cancelled) {
            onPrepare();
        }
    }

    /**
     * Returned in seconds; configureClient() reads it only the first time the client is
     * configured, so an override takes effect only then.
     */
    protected long getConnectTimeout() {
        return 15;
    }

    protected long getReadTimeout() {
        return 15;
    }

    /**
     * This and getAuthorization() and getDeviceId() default to empty strings and are copied into
     * every spec in run().
     */
    protected String getApiCode() {
        return "";
    }

    protected String getAuthorization() {
        return "";
    }

    @Override
    public int getRequestId() {
        return tag;
    }

    @Override
    public void setRequestId(int tag) {
        this.tag = tag;
    }

    public abstract String getLogTag();

    @Override
    public String getRequestKey() {
        // Example: log tag "Q" with tag 5 gives "Q-5"; before setRequestId() it is "Q--1".
        return getLogTag() + "-" + tag;
    }

    protected String getDeviceId() {
        return "";
    }

    /**
     * Any mode other than PINNED makes configureClient() install the default hostname verifier;
     * PINNED relies on getPinnedHost().
     */
    protected AuthType getCertificateMode() {
        return AuthType.VERIFY;
    }

    protected String getPinnedHost() {
        return null;
    }

    protected boolean isRunnable() {
        return true;
    }

    protected abstract List<HttpRequestSpec> buildRequests();

    protected abstract void onPrepare();

    protected abstract void onCompleted(List<RequestResultBuilder> results);

    protected void onCancelled() {
    }

    protected void onError() {
    }


    /**
     * Bound to one spec and its slot index, so each callback writes only its own slot in
     * responses.
     */
    private class ResponseCallback implements Callback {
        private HttpRequestSpec request;
        private int index;

        public ResponseCallback(HttpRequestSpec request, int index) {
            this.request = request;
            this.index = index;
        }

        /**
         * Records FAIL_CONNECTION with code 0, also when the failure comes from cancel(); in that
         * case dispatchResults() will not call onCompleted().
         */
        @Override
        public void onFailure(com.squareup.okhttp.Request call, IOException e) {
            synchronized (BaseRequestTask.this) {
                responses.set(index, RequestResultBuilder.createFailure(request, FailureKind.FAIL_CONNECTION, 0, "", ""));
                if (!cancelled) {
                    LogFacade.logException(getLogTag(), "", e);
                } else {
                    LogFacade.logError(getLogTag(), "Failed request is already cancelled.");
                }
                dispatchResults();
            }
        }

        @Override
        public void onResponse(Response response) throws IOException {
            RequestResultBuilder requestResult;
            if (response != null) {
                // Only code() equal to 200 with a non-null body() is decoded. Every other value becomes
                // FAIL_SERVER carrying code(), message() and the body text.
                if (response.code() == 200 && response.body() != null) {
                    String json = "";
                    String xml = "";
                    try {
                        // Decoding depends on the target: mobile-server types pass the raw bytes
                        // to jsonDecoder, which XOR-decodes them in place; trade-server types are
                        // split, with json taking the first element and xml the second; any other
                        // type is read as plain text.
                        if (RequestTarget.MOBILE_SERVER == request.getRequestType()
                                || RequestTarget.MOBILE_SERVER_POST == request.getRequestType()) {
                            byte[] bytes = response.body().bytes();
                            json = jsonDecoder.extractJson(request.getLogTag(), bytes);
                        } else if (RequestTarget.TRADE_SERVER_GET == request.getRequestType()
                                || RequestTarget.TRADE_SERVER_POST == request.getRequestType()) {
                            byte[] bytes = response.body().bytes();
                            String[] parts = xmlParser.splitXmlParts(request.getLogTag(), bytes);
                            json = parts[0];
                            xml = parts[1];
                        } else {
                            json = response.body().string();
                        }
                    } catch (Exception ex) {
                        LogFacade.logException(getLogTag(), request.getLogTag() + ": Exception occured on read operation", ex);
                    }
                    if (json.length() > 0) {
                        LogFacade.logLines(getLogTag(), request.getLogTag() + ": Response: " + json);
                        LogFacade.logLines(getLogTag(), request.getLogTag() + ": DebugData: " + xml);
                        // The listener gets code 200 here for a successful body and 204 for an
                        // empty one.
                        if (eventListener != null) {
                            eventListener.onRequestError(getClass(), 200, getLogTag());
                        }
                        requestResult = RequestResultBuilder.createSuccess(request, json, xml);
                    } else {
                        LogFacade.logInfo(getLogTag(), request.getLogTag() + ": Response is empty");
                        if (eventListener != null) {
                            eventListener.onRequestError(getClass(), 204, getLogTag());
                        }
                        requestResult = RequestResultBuilder.createFailure(request, FailureKind.FAIL_RESPONSE_EMPTY, 0, "No-Content", "");
                    }
                } else if (response.code() >= 201 && response.code() <= 299) {

                    LogFacade.logInfo(getLogTag(), request.getLogTag() + ": Response http status is not 200. It is: " + response.code());
                    if (eventListener != null) {
                        eventListener.onRequestError(getClass(), response.code(), getLogTag());
                    }
                    requestResult = RequestResultBuilder.createFailure(request, FailureKind.FAIL_SERVER, response.code(), response.message(), response.body().string());

                } else if (response.code() >= 300 && response.code() <= 399) {

                    LogFacade.logInfo(getLogTag(), request.getLogTag() + ": Response http status is not 200. It is: ");
                    if (eventListener != null) {
                        eventListener.onRequestError(getClass(), response.code(), getLogTag());
                    }
                    requestResult = RequestResultBuilder.createFailure(request, FailureKind.FAIL_SERVER, response.code(), response.message(), response.body().string());

                } else if (response.code() >= 400 && response.code() <= 499) {

                    LogFacade.logInfo(getLogTag(), request.getLogTag() + ": Response http status is not 200. It is: ");
                    if (eventListener != null) {
                        eventListener.onRequestError(getClass(), response.code(), getLogTag());
                    }
                    requestResult = RequestResultBuilder.createFailure(request, FailureKind.FAIL_SERVER, response.code(), response.message(), response.body().string());

                } else if (response.code() >= 500 && response.code() <= 599) {

                    LogFacade.logInfo(getLogTag(), request.getLogTag() + ": Response http status is not 200. It is: ");
                    if (eventListener != null) {
                        eventListener.onRequestError(getClass(), response.code(), getLogTag());
                    }
                    requestResult = RequestResultBuilder.createFailure(request, FailureKind.FAIL_SERVER, response.code(), response.message(), response.body().string());

                } else {
                    LogFacade.logInfo(getLogTag(), request.getLogTag() + ": Unknown network error");
                    if (eventListener != null) {
                        eventListener.onRequestError(getClass(), response.code(), getLogTag());
                    }
                    requestResult = RequestResultBuilder.createFailure(request, FailureKind.FAIL_SERVER, response.code(), "Unknown network error", response.body().string());
                }
            } else {
                requestResult = RequestResultBuilder.createFailure(request, FailureKind.FAIL_RESPONSE_EMPTY, 0, "No-Content", "");
                if (eventListener != null) {
                    eventListener.onRequestError(getClass(), 204, getLogTag());
                }
            }
            // Same monitor as onFailure() and enqueueRequests(), so slot writes and the
            // completeness scan never interleave.
            synchronized (BaseRequestTask.this) {
                responses.set(index, requestResult);
                dispatchResults();
            }
        }
    }

}
