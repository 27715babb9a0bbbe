/*
 * Runs one HTTP exchange through an OkHttp client for a subclass that supplies the target type,
 * URL, parameters, tag and result callbacks. run applies the timeouts once and skips the call when
 * cancelled. Otherwise performRequest builds the request (buildUrl, buildBody, buildHeaders and
 * the TLS setup in buildOkHttpRequest), executes it synchronously on the calling thread and passes
 * the response to handleResponse. handleResponse decodes the body according to the target and ends
 * in reportSuccess, reportDebug or reportFailure, which update the streak counters and, unless
 * cancelled, call the error listener and the subclass hooks. An HttpLogEntry gathers request and
 * response details along the way and is handed to setProperty when run ends.
 */
package com.mirovel.android.core.utilities.request;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Response;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.utilities.model.HttpLogEntry;
import com.mirovel.android.core.utilities.model.NameValue;
import com.mirovel.android.core.utilities.transport.RequestCall;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;
import com.mirovel.android.core.utilities.transport.XmlPayloadParser;
import com.mirovel.android.core.utilities.transport.XorJsonExtractor;
import com.mirovel.android.core.utilities.text.StringUtils;

import java.net.HttpURLConnection;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractRequest implements Request {

    /**
     * Guards initClient so the timeouts are applied to the client once per instance, on the first
     * run.
     */
    private boolean initialized = false;

    /**
     * Checked before the request is sent and before every callback; cancel sets it, clearCancelled
     * resets it so a rescheduled request can run again.
     */
    private boolean cancelled = false;
    /**
     * Set to true only at the end of handleResponse and never reset in this class.
     */
    private boolean responseReceived = false;
    private boolean succeeded = false;

    /**
     * -1 means no id has been assigned yet; RequestManager.register assigns one only while the id
     * is -1.
     */
    private int requestId = -1;

    /**
     * Incremented once per performRequest; after it passes 5000 it is set back to 2, so the value
     * stays between 1 and 5000.
     */
    private AtomicInteger attemptCount = new AtomicInteger(0);
    /**
     * Reset to 0 by every failure.
     */
    private AtomicInteger successStreak = new AtomicInteger(0);
    /**
     * Reset to 0 by every success; performRequest uses a value of 0 to recognise the first
     * transport failure after a success or at startup.
     */
    private AtomicInteger errorStreak = new AtomicInteger(0);
    private AtomicInteger totalSuccessCount = new AtomicInteger(0);
    private AtomicInteger totalErrorCount = new AtomicInteger(0);

    /**
     * Headers of the most recent response that reached handleResponse; stays null until one
     * arrives.
     */
    private Headers responseHeaders;

    /**
     * Leaves the client, SSL helper, decryptor and decoder null, so they must be set through
     * RequestBinder before run, or initClient fails on the null client.
     */
    public AbstractRequest() {
    }

    public AbstractRequest(OkHttpClient okHttpClient, SslHelper sslFactory, XorJsonExtractor bodyDecryptor,
                           XmlPayloadParser bodyDecoder) {
        this.okHttpClient = okHttpClient;
        this.sslFactory = sslFactory;
        this.bodyDecryptor = bodyDecryptor;
        this.bodyDecoder = bodyDecoder;
    }

    /**
     * When true, buildUrl (GET and DELETE) or buildBody (POST) adds the apicode, udid, deviceinfo
     * and clientversion parameters.
     */
    protected boolean shouldAppendCommonParams() {
        return getRequestType().isMobileServer();
    }

    /**
     * Decides both how a 200/201 body is read in handleResponse and whether reportFailure decrypts
     * the body it is given.
     */
    protected boolean shouldEncryptBody() {
        return getRequestType().isEncryptedPayload();
    }

    /**
     * VERIFY installs the helper's default hostname verifier for https URLs; PINNED replaces the
     * socket factory with one built from getPinnedCertificate.
     */
    protected AuthType getPinningMode() {
        return AuthType.VERIFY;
    }

    /**
     * In seconds, as passed to setConnectTimeout in initClient.
     */
    protected long getConnectTimeout() {
        return 15;
    }

    //region Http Client
    private void initClient() {
        // Runs only on the first run; the timeouts are set on the injected client object itself,
        // so any other request holding the same client sees them too.
        if (!initialized) {
            okHttpClient.setConnectTimeout(getConnectTimeout(), TimeUnit.SECONDS);
            okHttpClient.setReadTimeout(getReadTimeout(), TimeUnit.SECONDS);

            initialized = true;
        }
    }

    /**
     * In seconds, as passed to setReadTimeout in initClient.
     */
    protected long getReadTimeout() {
        return 15;
    }
    //endregion

    //region Request
    @Override
    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    @Override
    public int getRequestId() {
        return requestId;
    }

    @Override
    public void clearCancelled() {
        cancelled = false;
    }

    @Override
    public void cancel() {
        // Set request as cancelled. Later, prevent calling listeners.
        cancelled = true;

        if (okHttpClient != null) {
            // Cancels OkHttp calls tagged with this request's key; buildOkHttpRequest tags each
            // call with the same key, so this reaches an in-flight call of this request.
            okHttpClient.cancel(getRequestKey());
        } else {
            LogFacade.logInfo(getTag(), (Object) "OkHttpClient is null");
        }
    }

    @Override
    public String getRequestKey() {
        // For example, tag "Quotes" with id 7 gives "Quotes-7"; RequestManager keys its maps by
        // this value, so it changes when the id is assigned.
        return getTag() + "-" + requestId;
    }

    public boolean isActive() {
        // Subclass hook; returning false makes run cancel the request before anything is sent.
        return true;
    }

    private boolean isCancellation(Exception ex) {
        // Matches on the message text only, case-insensitively: a message "Canceled" lowercases to
        // "canceled" and counts, while an exception without a message never does.
        return ex != null && ex.getMessage() != null && ex.getMessage().toLowerCase().contains("cancel");
    }

    @Override
    public void run() {
        LogFacade.logDebug(getTag(), "Request runs. isCancelled: " + cancelled);
        // Done first, so each run's log entry is started before any request or response details
        // are written.
        getLog().reset();

        initClient();

        if (!isActive()) {
            cancel();
        }

        // A request cancelled before this point skips the network entirely, yet still gets its log
        // dated and passed to setProperty below.
        if (!cancelled) {
            // Start of the duration that reportSuccess and reportFailure log in milliseconds.
            startTime = System.currentTimeMillis();
            performRequest();
        }

        // Runs after success, failure and cancellation alike, so setProperty receives the log
        // entry once per run.
        getLog().setDate(new Date().toString());
        setProperty(getLog());

    }

    private void performRequest() {
        // For example, the 5001st attempt sees 5001, which is replaced by 2.
        if (attemptCount.incrementAndGet() > 5000) {
            attemptCount.set(2);
        }

        // The start callback fires before the request is built, so it also precedes a
        // FAIL_PARAMETERS failure.
        notifyStart();

        // Build OkHttpRequest
        com.squareup.okhttp.Request okHttpRequest;
        try {
            okHttpRequest = buildOkHttpRequest();
        } catch (Exception ex) {
            LogFacade.logException(getTag(), ex);

            // Build failures whose message mentions cancelling are only logged; any other becomes
            // FAIL_PARAMETERS and the listener gets -1.
            if (!isCancellation(ex)) {
                getLog().setRequestError(ex.toString());
                reportFailure(FailureKind.FAIL_PARAMETERS, 0, "", "", null, ex);
                errorListener.onRequestError(getClass(), -1, getTag());
            }
            return;
        }

        // Execute okHttpRequest
        Response okHttpResponse = null;
        try {
            // Blocks until the response headers arrive or the call fails, on whichever thread is
            // running this request.
            okHttpResponse = getClient().newCall(okHttpRequest).execute();
        } catch (Exception ex) {
            LogFacade.logException(getTag(), ex, false);

            closeResponse(okHttpResponse);

            if (!isCancellation(ex)) {
                // Only the first failure in a row is classified: if the ping succeeds it is
                // FAIL_CANNOT_REACH_SERVER (-1), otherwise FAIL_NOT_CONNECTED (-2); any later
                // consecutive failure is FAIL_CONNECTION (-3) without a ping.
                if (errorStreak.get() == 0) {
                    if (isNetworkReachable()) {
                        reportFailure(FailureKind.FAIL_CANNOT_REACH_SERVER, 0, "", "", null, ex);
                        errorListener.onRequestError(getClass(), -1, getTag());
                    } else {
                        reportFailure(FailureKind.FAIL_NOT_CONNECTED, 0, "", "", null, ex);
                        errorListener.onRequestError(getClass(), -2, getTag());
                    }
                } else {
                    reportFailure(FailureKind.FAIL_CONNECTION, 0, "", "", null, ex);
                    errorListener.onRequestError(getClass(), -3, getTag());
                }
                getLog().setResponseError(ex.toString());
            }
            return;
        }

        // A null response is reported as FAIL_RESPONSE_EMPTY, and 204 is passed to the listener.
        if (okHttpResponse != null) {
            handleResponse(okHttpResponse);
        } else {
            getLog().setResponseError("Response Empty");
            reportFailure(FailureKind.FAIL_RESPONSE_EMPTY, 0, "", "");
            errorListener.onRequestError(getClass(), 204, getTag());
        }
    }


    //region Handle Response
    private void handleResponse(Response okHttpResponse) {
        // Extract status code and check it.
        int statusCode = okHttpResponse.code();

        responseHeaders = okHttpResponse.headers();
        String responseHeadersString = okHttpResponse.headers().toString();
        // Passed through to the success, debug and most failure results so callers can see the
        // server's Last-Modified value.
        String lastModified = okHttpResponse.headers().get("Last-Modified");

        LogFacade.logDebug(getTag(), "Response");
        LogFacade.logLines(getTag(), responseHeadersString);
        getLog().setResponseHeaders(responseHeadersString).setResponseStatusCode(statusCode);

        // Both 200 and 201 are treated as success; any other code takes one of the failure
        // branches below.
        if (statusCode == HttpURLConnection.HTTP_OK || statusCode == HttpURLConnection.HTTP_CREATED) {
            String dataString = "";
            String debugString = "";
            Exception reportLater = null;

            // Extract body and check it
            try {
                // The encryption check comes first, so a trade-server target flagged as encrypted
                // is read through the decryptor, not the XML splitter.
                if (shouldEncryptBody()) {
                    // Get encoded content of the response as bytes.
                    byte[] bytesContent = okHttpResponse.body().bytes();

                    // Convert it to string and extract json body.
                    dataString = bodyDecryptor.extractJson(getTag(), bytesContent);
                    getLog().setResponseBody(dataString);
                } else if (getRequestType() == RequestTarget.TRADE_SERVER_GET || getRequestType() == RequestTarget.TRADE_SERVER_POST) {
                    // Get encoded content of the response as bytes.
                    byte[] bytesContent = okHttpResponse.body().bytes();

                    // Convert it to string and decode response body.
                    String[] bodies = bodyDecoder.splitXmlParts(getTag(), bytesContent);
                    // The splitter's first element is the data and its second the debug text; the
                    // debug part is delivered separately through reportDebug.
                    dataString = bodies[0];
                    debugString = bodies[1];
                    getLog().setResponseBody(dataString).setResponseDebug(debugString);
                } else {
                    dataString = okHttpResponse.body().string();
                    getLog().setResponseBody(dataString);
                }
            } catch (Exception ex) {
                getLog().setResponseError(ex.toString());
                LogFacade.logException(getTag(), ex);
                reportLater = ex;
            }
            // A body-reading exception is kept until after logging so the failure is reported
            // once, as FAIL_RESPONSE_EXCEPTION with the real status code.
            if (reportLater != null) {
                getLog().setSuccess(false);
                reportFailure(FailureKind.FAIL_RESPONSE_EXCEPTION, statusCode, "", "", lastModified, reportLater);
                errorListener.onRequestError(getClass(), statusCode, getTag());
            } else {
                getLog().setSuccess(true);

                // Debug output is delivered before the data, and only when it is non-empty.
                if (debugString != null && debugString.length() > 0) {
                    reportDebug(debugString, lastModified);
                }

                // A 200/201 whose decoded data is empty is turned into FAIL_RESPONSE_EMPTY rather
                // than a success.
                if (dataString != null && dataString.length() > 0) {
                    reportSuccess(dataString, lastModified);
                } else {
                    getLog().setSuccess(false).setResponseError("Response Empty");
                    reportFailure(FailureKind.FAIL_RESPONSE_EMPTY, statusCode, "", "");
                    errorListener.onRequestError(getClass(), statusCode, getTag());
                }
            }
        } else if (statusCode == HttpURLConnection.HTTP_NO_CONTENT) {
            getLog().setSuccess(false).setResponseError("Response Empty");
            reportFailure(FailureKind.FAIL_RESPONSE_EMPTY, statusCode, "", "");
            errorListener.onRequestError(getClass(), statusCode, getTag());
        } else if (statusCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
            // 304 and 401 are reported with their own kinds and keep the Last-Modified value.
            reportFailure(FailureKind.NOT_MODIFIED, statusCode, "", "", lastModified);
            errorListener.onRequestError(getClass(), statusCode, getTag());
        } else if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
            reportFailure(FailureKind.NOT_AUTHORIZED, statusCode, "", "", lastModified);
            errorListener.onRequestError(getClass(), statusCode, getTag());
        } else {
            try {
                getLog().setSuccess(false).setResponseError("Response Empty");
                // Any other status becomes FAIL_SERVER carrying the status message and the body
                // text; if reading that body throws, the catch reports FAIL_SERVER again without
                // the body.
                reportFailure(FailureKind.FAIL_SERVER, okHttpResponse.code(), okHttpResponse.message(), okHttpResponse.body() != null ? okHttpResponse.body().string() : "", lastModified);
                errorListener.onRequestError(getClass(), statusCode, getTag());
            } catch (Exception e) {
                getLog().setSuccess(false).setResponseError(e.toString());
                LogFacade.logException(getTag(), e);
                reportFailure(FailureKind.FAIL_SERVER, statusCode, "", "", lastModified, e);
                errorListener.onRequestError(getClass(), statusCode, getTag());
            }
        }

        // Runs after every branch, since every branch either consumes the body or has no further
        // use for it.
        closeResponse(okHttpResponse);

        responseReceived = true;
    }

    private void closeResponse(Response okHttpResponse) {
        // A null response is skipped; a failure while closing is only written to the log, never
        // rethrown.
        if (okHttpResponse != null)
            try {
                okHttpResponse.body().close();
            } catch (Exception ex) {
                getLog().setResponseError(ex.toString());
                LogFacade.logException(getTag(), ex);
            }
    }

    private boolean isNetworkReachable() {
        Process p1 = null;
        try {
            // Starts a single ping as an external process and waits for it to finish, so this call
            // blocks for as long as the ping takes.
            p1 = Runtime.getRuntime().exec("ping -c 1 google.com");
            int returnVal = p1.waitFor();
            // Exit code 0 means a reply came back; any other code, or any exception while starting
            // or waiting, counts as not reachable.
            return (returnVal == 0);
        } catch (Exception ex) {
            LogFacade.logException(ex);
            return false;
        } finally {
            if (p1 != null) {
                // The process is destroyed on every path, including after an exception.
                p1.destroy();
            }
        }
    }
    //endregion
    //endregion

    //region Report
    protected void reportFailure(FailureKind kind, int statusCode, String statusText,
                                 String body) {
        // Short form with no Last-Modified value and no exception.
        reportFailure(kind, statusCode, statusText, body, null, null);
    }

    protected void reportFailure(FailureKind kind, int statusCode, String statusText,
                                 String body, String lastModified) {
        reportFailure(kind, statusCode, statusText, body, lastModified, null);
    }

    /**
     * For subclasses that fail to parse a successful body: reported as FAIL_PARSE with status 0
     * and the message as body, and the listener is also called with -5.
     */
    protected void reportParseError(String message) {
        reportFailure(FailureKind.FAIL_PARSE, 0, "", message, "", null);
        errorListener.onRequestError(getClass(), -5, getTag());
    }

    /**
     * 0 until the first request is sent; reportFailure sets it back to 0 after measuring,
     * reportSuccess leaves it unchanged.
     */
    private long startTime = 0;

    protected void reportFailure(FailureKind kind, int statusCode, String statusText,
                                 String body, String lastModified, Exception ex) {
        String json = body;
        // For encrypted targets the failure body is decrypted from its bytes; if that throws, the
        // error is logged and the body is passed on unchanged.
        if (shouldEncryptBody() && StringUtils.isNotEmpty((CharSequence) json)) {
            try {
                json = bodyDecryptor.extractJson(getTag(), json.getBytes());
            } catch (Exception e) {
                LogFacade.logException(e);
            }
        }

        long durationMs = System.currentTimeMillis() - startTime;
        startTime = 0;

        LogFacade.logDebug(getTag(), "RequestError: " + kind + " - statusCode: " + statusCode + " - headerMessage: " + statusText + " - " + durationMs + "ms");
        LogFacade.logLines(getTag(), json);

        // Counters change even when the request was cancelled; only the callbacks below are
        // suppressed.
        successStreak.set(0);
        errorStreak.incrementAndGet();
        totalErrorCount.incrementAndGet();

        succeeded = false;

        // While cancelled, neither the listener nor onError is called.
        if (!cancelled) {
            if (errorListener != null) {
                errorListener.onRequestError(getClass(), statusCode, getTag());
            }
            // The status text comes from getStatusText, so a subclass can override the message
            // shown for each failure kind.
            RequestResult requestResult = RequestResult.create(kind, getStatusText(kind), statusCode, statusText, lastModified, this, ex);
            onError(requestResult, json);
        }
    }

    protected void reportSuccess(String data, String lastModified) {
        long durationMs = System.currentTimeMillis() - startTime;

        LogFacade.logDebug(getTag(), "Request Success: " + durationMs + "ms");
        LogFacade.logLines(getTag(), data);

        successStreak.incrementAndGet();
        totalSuccessCount.incrementAndGet();
        errorStreak.set(0);

        succeeded = true;

        if (!cancelled) {
            if (errorListener != null) {
                // The listener is also told of a success, with status 200.
                errorListener.onRequestError(getClass(), 200, getTag());
            }
            RequestResult requestResult = RequestResult.create(FailureKind.SUCCESS, "", 200, "", lastModified, this, null);
            onSuccess(requestResult, data);
        }
    }

    protected void notifyStart() {
        LogFacade.logDebug(getTag(), "Request Start");

        if (!cancelled) {
            // Start notification is skipped once the request is cancelled.
            RequestTiming timing = RequestTiming.create(this);
            onRequestStart(timing);
        }
    }

    /**
     * Delivers the debug half of a trade-server response; unlike the other report methods it
     * changes no counters and never calls the listener.
     */
    protected void reportDebug(String data, String lastModified) {
        LogFacade.logDebug(getTag(), "Request Debug");
        LogFacade.logLines(getTag(), data);

        if (!cancelled) {
            RequestResult requestResult = RequestResult.create(FailureKind.SUCCESS, "", 200, "", lastModified, this, null);
            onDebug(requestResult, data);
        }
    }
    //endregion

    //region Configuration
    protected String getApiCode() {
        return "";
    }

    protected String getClientVersion() {
        return "";
    }

    protected String getAuthorization() {
        return "";
    }

    protected String getDeviceId() {
        return "";
    }

    protected String getDeviceInfo() {
        // Used in POST bodies by buildBody; buildUrl writes the literal "ANDROID" for GET and
        // DELETE instead of calling this method.
        return "ANDROID";
    }

    protected String getPinnedCertificate() {
        // Only consulted when getPinningMode returns PINNED.
        return null;
    }

    protected String getRequestBody() {
        // Sent as the request body only for TRADE_SERVER_POST; other targets pass an empty string.
        return "";
    }
    //endregion


    //region Methods for Extensions
    protected abstract void onSuccess(RequestResult requestResult, String responseBody);

    protected abstract void onError(RequestResult requestResult, String responseMessage);

    /**
     * Optional hook, called only when a trade-server response carries non-empty debug text.
     */
    protected void onDebug(RequestResult requestResult, String responseMessage) {
    }
    //endregion

    //region Builders
    protected abstract ServerUrl getUrl();

    /**
     * Drives the HTTP method, which common parameters and headers are added, and how the response
     * body is decoded.
     */
    protected abstract RequestTarget getRequestType();

    /**
     * Appended after the built-in headers; null means none.
     */
    protected List<NameValue> getExtraHeaders() {
        return null;
    }

    /**
     * Called by both buildUrl and buildBody, so it can run twice while one request is built.
     */
    protected abstract RequestParams getParams();

    /**
     * Receives the log entry at the end of every run, including cancelled ones.
     */
    protected void setProperty(HttpLogEntry entry) {
    }

    protected abstract void onRequestStart(RequestTiming request);

    private OkHttpClient getClient() {
        return okHttpClient;
    }

    private com.squareup.okhttp.Request buildOkHttpRequest() throws KeyManagementException, NoSuchAlgorithmException {
        // URL, body and headers are built first, because the TLS setup and the checksum header
        // below depend on them.
        String url = buildUrl();
        RequestCall requestCall = buildBody();
        Headers headers = buildHeaders();

        HttpMethod requestMethod = getRequestType().getMethod();

        if (url.startsWith("https")) {
            // The base socket factory is always installed for https, and PINNED mode replaces it
            // with the pinned one.
            okHttpClient.setSslSocketFactory(sslFactory.getSocketFactory());

            if (getPinningMode() == AuthType.PINNED) {
                okHttpClient.setSslSocketFactory(sslFactory.getPinnedSocketFactory(getPinnedCertificate()));
            } else {
                okHttpClient.setHostnameVerifier(sslFactory.getDefaultVerifier());
            }
        }

        String body = requestCall.toString();
        String encodedBody = requestCall.getEncodedBody();
        String encryptedBody = requestCall.getEncryptedBody();

        // Only trade-server POSTs get a "bodychecksum" header, and only when the body has a
        // checksum; existing headers are kept.
        if (getRequestType() == RequestTarget.TRADE_SERVER_POST) {
            Headers.Builder headerBuilder = headers != null ? (headers.newBuilder()) : (new Headers.Builder());
            if (requestCall.getChecksum() != null) {
                headers = headerBuilder.add("bodychecksum", requestCall.getChecksum()).build();
            }
        }

        String headersStr = headers != null ? headers.toString() : "";

        // Keep the authorization token out of the logs
        String loggedHeaders = headersStr;
        // The token is masked only in the copy written by LogFacade; the log entry below receives
        // the full header text.
        String authorization = getRequestType().isCloudAuthorization() ? getAuthorization() : null;
        if (authorization != null && authorization.length() > 0) {
            loggedHeaders = loggedHeaders.replace(authorization, "***");
        }

        LogFacade.logError(getTag(), "RequestInformation Start >>");
        LogFacade.logInfo(getTag(), (Object) ("URL: " + url));
        LogFacade.logInfo(getTag(), (Object) ("RequestMethod: " + requestMethod));
        LogFacade.logInfo(getTag(), (Object) ("Headers: " + loggedHeaders));
        LogFacade.logInfo(getTag(), (Object) ("Body: " + body));
        LogFacade.logDebug(getTag(), "Body (Encoded): " + encodedBody);
        LogFacade.logDebug(getTag(), "Body (Encrypted): " + encryptedBody);
        LogFacade.logError(getTag(), "RequestInformation End <<<");

        getLog().setUrl(url).setRequestMethod(requestMethod)
                .setRequestHeaders(headersStr).setRequestBody(body).setRequestEncodedBody(encodedBody);

        com.squareup.okhttp.Request.Builder okRequestBuilder = new com.squareup.okhttp.Request.Builder();
        okRequestBuilder.url(url);
        if (headers != null) {
            okRequestBuilder.headers(headers);
        }

        // POST and PUT carry the built body; DELETE and GET are sent without one.
        if (requestMethod == HttpMethod.POST) {
            okRequestBuilder.post(requestCall.toRequestBody());
        } else if (requestMethod == HttpMethod.PUT) {
            okRequestBuilder.put(requestCall.toRequestBody());
        } else if (requestMethod == HttpMethod.DELETE) {
            okRequestBuilder.delete();
        } else if (requestMethod == HttpMethod.GET) {
            okRequestBuilder.get();
        }

        // Tag the call with the request key so it can be cancelled later
        okRequestBuilder.tag((Object) getRequestKey());

        return okRequestBuilder.build();

    }

    private String buildUrl() {
        ServerUrl serverUrl = getUrl();
        String url = serverUrl == null ? "" : serverUrl.toString();

        // Parameters go into the query string only for GET and DELETE; POST parameters go into the
        // body in buildBody.
        if (HttpMethod.GET == getRequestType().getMethod()
                || HttpMethod.DELETE == getRequestType().getMethod()) {
            RequestParams paramResult = getParams();
            String queryParamsString = paramResult != null ? paramResult.toString() : "";

            if (shouldAppendCommonParams()) {
                StringBuilder builder = new StringBuilder(queryParamsString);
                if (queryParamsString.length() > 0) {
                    builder.append("&");
                }
                builder.append("apicode").append("=").append(getApiCode()).append("&")
                        .append("udid").append("=").append(getDeviceId()).append("&")
                        .append("deviceinfo").append("=").append("ANDROID").append("&")
                        .append("clientversion").append("=").append(getClientVersion());
                queryParamsString = builder.toString();
            }

            if (queryParamsString.length() > 0) {
                // A URL that already ends with '?' gets the parameters appended without a second
                // '?'.
                if (url.charAt(url.length() - 1) != '?') {
                    url += "?";
                }
                url += queryParamsString;
            }
        }
        return url;
    }

    private Headers buildHeaders() {
        List<NameValue> headers = new ArrayList<NameValue>();

        // Historical targets get apicode, Accept and Client-Version headers; cloud-authorized
        // targets get Authorization.
        if (getRequestType().isHistorical()) {
            headers.add(NameValue.of("apicode", getApiCode()));
            headers.add(NameValue.of("Accept", "application/json"));
            headers.add(NameValue.of("Client-Version", getClientVersion()));
        }

        if (getRequestType().isCloudAuthorization()) {
            headers.add(NameValue.of("Authorization", getAuthorization()));
        }

        if (getExtraHeaders() != null) {
            headers.addAll(getExtraHeaders());
        }

        // Entries with a null name or value are dropped here, since Headers.of rejects nulls;
        // empty strings are kept.
        removeEmptyHeaders(headers);

        String[] headersArray = new String[headers.size() * 2];
        // Flattens the list into name, value pairs in the order Headers.of expects: two headers
        // give an array of four.
        for (int i = 0, j = 0; i < headers.size(); ++i, j += 2) {
            headersArray[j] = headers.get(i).getName();
            headersArray[j + 1] = headers.get(i).getValue();
        }

        // With no headers, null is returned and the request builder keeps its defaults.
        return headers.size() > 0 ? Headers.of(headersArray) : null;
    }

    private void removeEmptyHeaders(List<NameValue> headers) {
        Iterator<NameValue> headersIterator = headers.iterator();
        while (headersIterator.hasNext()) {
            NameValue value = headersIterator.next();
            if (value.getName() == null || value.getValue() == null) {
                headersIterator.remove();
            }
        }
    }

    private RequestCall buildBody() {
        RequestParams paramResult = getParams();
        String paramsString = paramResult != null ? paramResult.toString() : "";

        // Only POST gets the common parameters in the body; PUT bodies carry just the params.
        if (getRequestType().getMethod() == HttpMethod.POST && shouldAppendCommonParams()) {
            if (paramsString.length() > 0) {
                paramsString += "&";
            }
            paramsString += "apicode=" + getApiCode() +
                    "&udid=" + getDeviceId() +
                    "&deviceinfo=" + getDeviceInfo() +
                    "&clientversion=" + getClientVersion();
        }

        // FORM, JSON and XML map to their media types; any other body type, or no params at all,
        // falls back to plain text, all in UTF-8.
        MediaType mediaType = MediaType.parse(
                paramResult != null
                        ? paramResult.getBodyType() == BodyType.FORM
                        ? "application/x-www-form-urlencoded; charset=utf-8"
                        : paramResult.getBodyType() == BodyType.JSON
                        ? "application/json; charset=utf-8"
                        : paramResult.getBodyType() == BodyType.XML
                        ? "text/xml; charset=utf-8"
                        : "text/plain; charset=utf-8"
                        : "text/plain; charset=utf-8"
        );

        // The raw request body is filled only for TRADE_SERVER_POST; RequestCall receives both it
        // and the parameter string.
        return RequestCall.create(mediaType, getRequestType() == RequestTarget.TRADE_SERVER_POST ? getRequestBody() : "", paramsString);
    }
    //endregion

    //region Getters
    public Headers getResponseHeaders() {
        return responseHeaders;
    }

    public int getAttemptCount() {
        return attemptCount.get();
    }

    public int getSuccessStreak() {
        return successStreak.get();
    }

    public int getTotalTime() {
        // Returns the current count of consecutive errors.
        return errorStreak.get();
    }

    public int getTotalSuccessCount() {
        return totalSuccessCount.get();
    }

    public int getTotalErrorCount() {
        return totalErrorCount.get();
    }

    protected String getStatusText(FailureKind kind) {
        // Default text for a failure kind; subclasses may override it.
        return kind.getMessage();
    }
    //endregion

    //region Tag & Logging
    public abstract String getTag();

    //endregion

    //region Fields
    private HttpLogEntry requestLog;

    /**
     * Package-private so RequestBinder can inject them without constructor arguments.
     */
    OkHttpClient okHttpClient;
    SslHelper sslFactory;
    XorJsonExtractor bodyDecryptor;
    XmlPayloadParser bodyDecoder;
    RequestErrorListener errorListener;

    private HttpLogEntry getLog() {
        // Created lazily on first use, so every caller shares the same entry for this instance.
        if (requestLog == null) {
            requestLog = new HttpLogEntry();
        }
        return requestLog;
    }
    //endregion


}
