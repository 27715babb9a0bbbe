package com.mirovel.android.core.modulestrade.request;

import com.mirovel.android.core.configuration.trademodel.TradeUser;
import com.mirovel.android.core.configuration.trademodel.TradeUserNotLoggedInException;
import com.mirovel.android.core.configuration.trademodel.TraderNotSetException;
import com.mirovel.android.core.log.AbstractConfiguredTask;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulestrade.logger.TradeLogger;
import com.mirovel.android.core.modulestrade.model.request.RequestParameters;
import com.mirovel.android.core.modulestrade.callback.ErrorAwareTradeCallback;
import com.mirovel.android.core.utilities.model.HttpLogEntry;
import com.mirovel.android.core.utilities.request.AuthType;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.utilities.request.RequestParams;
import com.mirovel.android.core.utilities.request.RequestTarget;
import com.mirovel.android.core.utilities.request.ServerUrl;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import java.io.UnsupportedEncodingException;

/**
 * Most basic implementation of a trade server request.
 */
public abstract class TradeRequest<V> extends AbstractConfiguredTask {

    /**
     * Optional. Every notification is skipped while it is null.
     */
    private ErrorAwareTradeCallback<V> callback;

    private TradeLogger logger;

    /**
     * Getter utility method to get {@link TradeUser} simpler
     *
     * @return Trade configuration
     */
    protected TradeUser getTradeConfig() {
        return getTradeSession().getActiveUser();
    }

    @Override
    protected String getPinnedCertificate() {

        return getServerUrls().getTradeServerKey();
    }

    /**
     * Returns the configured auth type if a user name and an auth type are set,
     * otherwise {@link AuthType#VERIFY}.
     *
     * @return Returns user auth type
     */
    @Override
    protected AuthType getPinningMode() {

        // Falls back to VERIFY when the user name is null or empty, or when no auth type is
        // configured. An empty user name gives VERIFY even if a type is set.
        String user = getPinnedCertificate();
        return user != null && user.length() != 0 && getServerUrls().getSettings() != null ?
                getServerUrls().getSettings() : AuthType.VERIFY;
    }

    @Override
    protected RequestTarget getRequestType() {

        return RequestTarget.TRADE_SERVER_POST;
    }

    @Override
    protected ServerUrl getUrl() {

        return ServerUrl.of(getServerUrls().getTradeUrl());
    }

    /**
     * Serializes the request model, which is returned by
     * {@link #toTradeModel()}
     * <p>
     * If serialization fails, <b>null</b> is returned. A missing trader calls
     * {@link ErrorAwareTradeCallback#onRejected()}, a user that is not logged in calls
     * {@link ErrorAwareTradeCallback#onException()}.
     *
     * @return Serialized request payload, or null.
     */
    @Override
    public RequestParams getParams() {

        // isVerified reads the portal settings at serialization time, so they must be in
        // place before the payload is created.
        try {
            return RequestParams.of(
                    toTradeModel().serialize(isVerified()));

        } catch (TraderNotSetException e) {
            //log exception
            LogFacade.logException(getTag(), "", e);

            // Every failure path calls cancel before the callback, so the task is already ended
            // when the client hears about it.
            cancel();

            //control callback
            if (callback != null) {
                callback.onRejected();
            }
        } catch (TradeUserNotLoggedInException e) {
            //log exception
            LogFacade.logException(getTag(), e);

            cancel();

            //control callback
            if (callback != null) {
                callback.onException();
            }
        } catch (UnsupportedEncodingException e) {
            //log exception
            LogFacade.logException(getTag(), e);

            // An encoding failure finishes the task but notifies no callback.
            cancel();
        }

        // Reached only after one of the caught exceptions.
        return null;
    }

    /**
     * Receiving request's timing information.
     *
     * @param timing -> Request's time values
     */
    @Override
    protected void onRequestStart(RequestTiming timing) {
        if (callback != null) {
            callback.onFailure(timing);
        }
    }

    /**
     * @param result -> Network request response object
     * @param raw    -> String version of the response
     */
    @Override
    protected void onSuccess(RequestResult result, String raw) {
        //internal handling of each request type is defined by child classes
        handleResponse(result, raw);
    }

    /**
     * Reports a parse failure by {@link #reportFailure(FailureKind, int, String, String, String)}.
     *
     * @param raw -> Response as string
     */
    protected void failParse(String raw) {

        // A parse failure carries code 0 and empty message fields; only the raw response is passed
        // on.
        reportFailure(FailureKind.FAIL_PARSE, 0, "", "", raw);
    }

    /**
     * Called when some response received from the flow. Passes this event
     * to its {@link ErrorAwareTradeCallback}.
     *
     * @param result → Network request response object
     * @param raw    → String version of the response
     */
    @Override
    protected void onError(RequestResult result, String raw) {

        // Only the raw result is reported here; typed handling is left to handleResponse in
        // subclasses.
        if (callback != null) {
            callback.onResponse(result);
        }
    }

    public ErrorAwareTradeCallback<V> getCallback() {

        return callback;
    }

    /**
     * Sets the callback that informs the client.
     *
     * @param callback -> Any child of {@link ErrorAwareTradeCallback} that informs
     *                 the client owner
     */
    public void setCallback(ErrorAwareTradeCallback<V> callback) {

        this.callback = callback;
    }

    /**
     * text must not be null. replaceFirst masks only the first match in plain and in URL-encoded
     * form, and an encoded match is replaced with the plain-tag mask. The greedy (.*) runs to the
     * last closing tag on the same line, so text between two password elements is masked too.
     */
    private String maskPassword(String text) {
        return text.replaceFirst("<password>(.*)</password>", "<password>******</password>")
                .replaceFirst("%3Cpassword%3E(.*)%3C%2Fpassword%3E", "<password>******</password>");
    }

    /**
     * Masks the password in the {@link HttpLogEntry} and sends the log row
     * to {@link #logger} which saves it to the database.
     *
     * @param entry -> log entry that represents a row in the database.
     */
    @Override
    protected void setProperty(HttpLogEntry entry) {

        // Remove sensitive data before logging.
        entry.setRequestBody(maskPassword(entry.getRequestBody()));
        // All four text fields are masked before the entry is handed to the logger.
        entry.setRequestEncodedBody(maskPassword(entry.getRequestEncodedBody()));
        entry.setResponseBody(maskPassword(entry.getResponseBody()));
        entry.setResponseDebug(maskPassword(entry.getResponseDebug()));

        getLogger().log(entry);
    }

    /**
     * Creates the logger, if not created yet, and returns it.
     *
     * @return A logger object that connects to database
     */
    private TradeLogger getLogger() {

        // Created lazily on the first log entry, then reused by this request.
        return logger != null ? logger : (logger = TradeLogger.createDefault());
    }

    protected boolean isVerified() {
        return getPortalSettings().isVerificationEnabled();
    }

    /**
     * Handles the response of the request; implemented by each request type.
     *
     * @param result -> Network request response object
     * @param raw    -> String version of the response
     */
    protected abstract void handleResponse(RequestResult result, String raw);

    /**
     * Returns the {@link RequestParameters} that are serialized and sent.
     *
     * @return Request parameters to be sent.
     */
    public abstract RequestParameters toTradeModel();
}
