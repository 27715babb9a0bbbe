/*
 * Loads the BIST tradable stock list from getTradeList.jsp, stores it in the symbol repository and
 * hands it to a TradeStockListCallback. The request carries the last stored version in an
 * If-Modified-Since header, and each successful parse saves the newest version for the next call.
 * When the call fails, a non-empty cached list in the repository is delivered instead of an error.
 * The listener must be set before the task runs, since onRequestStart calls it unchecked.
 */
package com.mirovel.android.core.modulestrade.component;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.log.AbstractConfiguredTask;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.configuration.TradeDefinitions;
import com.mirovel.android.core.configuration.model.TradeStockList;
import com.mirovel.android.core.utilities.model.NameValue;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.utilities.request.RequestParams;
import com.mirovel.android.core.utilities.request.RequestTarget;
import com.mirovel.android.core.utilities.request.ServerUrl;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;
import com.mirovel.android.core.utilities.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TradeStockListRequest extends AbstractConfiguredTask {


    private TradeStockListCallback listener;
    /**
     * Set once from the constructor argument.
     */
    private TradeDefinitions configuration;

    protected TradeStockListRequest(TradeDefinitions configuration) {
        this.configuration = configuration;
    }

    public static TradeStockListRequest create() {
        TradeStockListRequestProvider component = TradeSearchComponentImpl.builder()
                .requestFactory(MirovelCore.getTaskRunner())
                .coreModule(MirovelCore.getModule())
                .build();
        return component.getRequest();
    }

    @Override
    public RequestTarget getRequestType() {
        return RequestTarget.MOBILE_SERVER;
    }

    @Override
    public ServerUrl getUrl() {
        return ServerUrl.of(getServerUrls().getDataUrl(), "getTradeList.jsp");
    }

    @Override
    public RequestParams getParams() {
        return RequestParams.builder()
                .put("market", "BIST")
                .put("v", 0)
                .build();
    }

    @Override
    protected List<NameValue> getExtraHeaders() {
        List<NameValue> headers = new ArrayList<>();
        // Reads the stock-list timestamp, which onSuccess replaces after every successful load.
        headers.add(NameValue.of("If-Modified-Since", getCacheTimestamps().getTradeStockListLastModified()));
        return headers;
    }

    @Override
    protected void onRequestStart(final RequestTiming requestTiming) {
        listener.onEmpty();
    }

    @Override
    protected void onSuccess(RequestResult result, String data) {
        try {
            JSONObject obj = new JSONObject(data);
            // Unlike the contract list, no sort order is read; the list loads straight from the
            // JSON.
            TradeStockList tradeStockList = TradeStockList.load(obj, getSymbolRepository(), getPortalProperty());
            // The list is stored before the listener is notified, so the repository already holds
            // the new list inside onStockList.
            getSymbolRepository().setTradeStockList(tradeStockList);
            listener.onStockList(tradeStockList);
            // remembered version is sent back as If-Modified-Since next time
            String version = result.getDebugData();
            // Empty debug data becomes 1, so the header on the next call reads If-Modified-Since:
            // 1.
            if (StringUtils.isEmpty(version)) {
                version = "1";
            }
            getCacheTimestamps().setTradeStockListLastModified(version);
        } catch (JSONException ex) {
            LogFacade.logException("TradeStockListRequest", "", ex);
            reportFailure(FailureKind.FAIL_PARSE, 0, "", "", result.getDebugData());
        }

    }

    @Override
    protected void onError(RequestResult result, String data) {
        // Falls back to the cached list; onError is reached only when the repository holds no
        // stocks.
        if (!getSymbolRepository().isTradeStockListEmpty()) {
            listener.onStockList(getSymbolRepository().getTradeStockList());
        } else {
            listener.onError(result.getStatus(), result.getHttpCode(), result.getMessage());
        }
    }

    @Override
    public String getTag() {
        return "TradeStockListRequest";
    }

    public void setListener(TradeStockListCallback listener) {
        this.listener = listener;
    }
}
