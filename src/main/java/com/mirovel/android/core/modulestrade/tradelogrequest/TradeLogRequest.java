/*
 * Sends a trader name and a reference text to the trade URL on the mobile server, and logs the
 * start and the raw successful response. create builds it through DaggerTradeLogRequestComponent,
 * which fills the session, server URLs and other configuration that the getters here read. Each
 * parameter takes its field when set, otherwise a value from the active trade session, otherwise
 * an empty string.
 */
package com.mirovel.android.core.modulestrade.tradelogrequest;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.log.AbstractConfiguredTask;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.utilities.request.RequestParams;
import com.mirovel.android.core.utilities.request.RequestTarget;
import com.mirovel.android.core.utilities.request.ServerUrl;
import com.mirovel.android.core.utilities.transport.RequestTiming;

public class TradeLogRequest extends AbstractConfiguredTask {
    private String refText;
    private String traderName;

    /**
     * Creates a request without dependencies; create and the component fill them in afterwards by
     * member injection.
     */
    protected TradeLogRequest() {
    }

    public static TradeLogRequest create() {
        return DaggerTradeLogRequestComponent.builder()
                .setCoreComponent(MirovelCore.getModule())
                .setRequestData(MirovelCore.getTaskRunner())
                .build()
                .create();
    }

    @Override
    protected void onRequestStart(RequestTiming timing) {
        LogFacade.logInfo("TradeLogRequest", (Object) "Start");
    }

    @Override
    public RequestTarget getRequestType() {
        return RequestTarget.MOBILE_SERVER;
    }

    @Override
    public ServerUrl getUrl() {
        // The URL is read from the server URL settings on each call, not fixed at creation.
        return ServerUrl.of(getServerUrls().getTradeUrl());
    }

    @Override
    public RequestParams getParams() {
        // Parameters are computed when getParams runs, so they reflect the trade session at that
        // moment rather than at creation.
        return RequestParams.builder()
                .put("tradername", getTraderName())
                .put("reftext", getRefText())
                .build();
    }

    private String getRefText() {
        // Precedence is the refText field, then the active user's account, then an empty string;
        // with no field set and no active user, reftext is sent empty.
        if (refText != null) {
            return refText;
        } else {
            if (getTradeSession().getActiveUser() != null) {
                return getTradeSession().getActiveUser().getAccount();
            } else {
                return "";
            }
        }
    }

    private String getTraderName() {
        // Same precedence as the reference text: the traderName field, then the selected trader's
        // id, then an empty string.
        if (traderName != null) {
            return traderName;
        } else {
            if (getTradeSession().getSelectedTrader() != null) {
                return getTradeSession().getSelectedTrader().getId();
            } else {
                return "";
            }
        }
    }

    @Override
    public String getTag() {
        return "TradeLogRequest";
    }

    @Override
    protected void onSuccess(com.mirovel.android.core.utilities.transport.RequestResult resultData, String rawData) {
        // Only the raw body is logged; resultData is not read here.
        LogFacade.logInfo("TradeLogRequest", (Object) rawData);
    }

    @Override
    protected void onError(com.mirovel.android.core.utilities.transport.RequestResult resultData, String rawData) {
    }
}
