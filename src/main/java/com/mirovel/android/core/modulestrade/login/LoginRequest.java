/*
 * Sends a login to the trade server as a POST and hands the parsed result to a TradeCallback. The
 * body is a SessionRequest built from the login data, the trade definition and the app's
 * debuggable flag, and serialized with the portal's verification setting. The caller must set
 * login data, config and callback before the request runs, because getParams and createModel read
 * them. On success, LoginResponseParser fills the same login data object and passes it to
 * onParsed. Logged HTTP entries have their password elements masked before they are written to a
 * lazily created TradeLogger.
 */
package com.mirovel.android.core.modulestrade.login;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.trademodel.TradeDefinition;
import com.mirovel.android.core.configuration.trademodel.TraderNotSetException;
import com.mirovel.android.core.log.AbstractConfiguredTask;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulestrade.callback.TradeCallback;
import com.mirovel.android.core.modulestrade.logger.TradeLogger;
import com.mirovel.android.core.modulestrade.model.request.SessionRequest;
import com.mirovel.android.core.modulestrade.model.request.TradeResponse;
import com.mirovel.android.core.modulestrade.model.order.request.RequestParams;
import com.mirovel.android.core.utilities.model.HttpLogEntry;
import com.mirovel.android.core.utilities.request.AuthType;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.utilities.request.RequestTarget;
import com.mirovel.android.core.utilities.request.ServerUrl;
import com.mirovel.android.core.utilities.transport.RequestTiming;
import com.mirovel.android.core.utilities.transport.RequestResult;

import java.io.UnsupportedEncodingException;

public class LoginRequest extends AbstractConfiguredTask {
    /**
     * The parser receives this same object, writes cookie, token, flags and account selection into
     * it, and passes it back through onParsed.
     */
    protected RequestParams loginData;
    protected TradeDefinition config;
    protected TradeCallback<RequestParams> callback;
    private TradeLogger sessionManager;

    /**
     * Use create(), which returns an instance whose members are injected by
     * LoginRequestComponentImpl.
     */
    protected LoginRequest() {
    }

    /**
     * Each call builds a new component and a new request. The caller still sets login data, config
     * and callback.
     */
    public static LoginRequest create() {
        return LoginRequestComponentImpl.builder()
                .setContext(MirovelCore.getModule())
                .setModule(MirovelCore.getTaskRunner())
                .build()
                .createRequest();
    }

    @Override
    protected String getPinnedCertificate() {
        return this.getServerUrls().getTradeServerKey();
    }

    // Falls back to VERIFY when no pinned certificate is configured
    @Override
    protected AuthType getPinningMode() {
        // It also falls back when the server settings return null, and a zero-length key counts as
        // absent.
        return this.getPinnedCertificate() != null && this.getPinnedCertificate().length() != 0 && this.getServerUrls().getSettings() != null ? this.getServerUrls().getSettings() : AuthType.VERIFY;
    }

    @Override
    public String getTag() {
        return "LoginRequest";
    }

    public void setConfig(TradeDefinition config) {
        this.config = config;
    }

    @Override
    public RequestTarget getRequestType() {
        return RequestTarget.TRADE_SERVER_POST;
    }

    @Override
    public ServerUrl getUrl() {
        return ServerUrl.of(this.getServerUrls().getTradeUrl());
    }

    @Override
    public com.mirovel.android.core.utilities.request.RequestParams getParams() {
        // Every failure path returns null. A missing trader cancels the request and reports
        // onRejected. An encoding failure cancels it without any callback. The callback must be
        // set before this runs.
        try {
            // isSaveSession, which is whether portal verification is enabled, controls how the
            // model serializes.
            return com.mirovel.android.core.utilities.request.RequestParams.of(this.createModel().serialize(isSaveSession()));
        } catch (TraderNotSetException e) {
            LogFacade.logException("LoginRequest", "", e);
            this.cancel();
            this.callback.onRejected();
        } catch (UnsupportedEncodingException e) {
            LogFacade.logException("LoginRequest", "UnsupportedEncodingException!!!!!!", e);
            this.cancel();
        }
        return null;
    }

    @Override
    protected void onRequestStart(RequestTiming debugData) {
        this.callback.onFailure(debugData);
    }

    @Override
    protected void onSuccess(RequestResult data, String debugText) {
        try {
            // The parser gets no user and uses the raw response text as its debug data. It updates
            // this.loginData in place.
            TradeResponse<RequestParams> loginData = LoginResponseParser.create(null, debugText, this.loginData, this.getTradeSession()).parse();
            this.callback.onParsed(data, loginData);
        } catch (Exception e) {
            LogFacade.logException("LoginRequest", "", e);
            this.reportFailure(FailureKind.FAIL_PARSE, 0, "", "", data.getDebugData());
        }
    }

    @Override
    protected void onError(RequestResult data, String debugText) {
        this.callback.onResponse(data);
    }

    @Override
    protected void setProperty(HttpLogEntry entry) {
        // All four bodies are masked before the entry is handed to the logger.
        entry.setRequestBody(maskPassword(entry.getRequestBody()));
        entry.setRequestEncodedBody(maskPassword(entry.getRequestEncodedBody()));
        entry.setResponseBody(maskPassword(entry.getResponseBody()));
        entry.setResponseDebug(maskPassword(entry.getResponseDebug()));
        this.getSessionManager().log(entry);
    }


    public void setLoginData(RequestParams loginData) {
        this.loginData = loginData;
    }

    public void setCallback(TradeCallback<RequestParams> callback) {
        this.callback = callback;
    }

    protected SessionRequest createModel() {
        return SessionRequest.create(this.loginData, this.config, getAppInfo().isDebuggable());
    }

    /**
     * The match is greedy within one line, so everything from the first opening tag to the last
     * closing tag is replaced. An encoded a%3Cpassword%3Ex%3C%2Fpassword%3E becomes
     * a<password>******</password>. The text must be non-null.
     */
    private String maskPassword(String text) {
        return text.replaceFirst("<password>(.*)</password>", "<password>******</password>")
                .replaceFirst("%3Cpassword%3E(.*)%3C%2Fpassword%3E", "<password>******</password>");
    }

    /**
     * The logger is created on first use and reused for later entries of this request.
     */
    private TradeLogger getSessionManager() {
        if (this.sessionManager == null) {
            this.sessionManager = TradeLogger.createDefault();
        }

        return this.sessionManager;
    }

    protected boolean isSaveSession() {
        return this.getPortalSettings().isVerificationEnabled();
    }
}
