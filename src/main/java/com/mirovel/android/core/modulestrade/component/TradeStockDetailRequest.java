/*
 * Fetches detail for one BIST stock from getTradeSymbol.jsp and delivers it to a
 * TradeStockDetailCallback. After setListener and setSymbol, the task runner calls onRequestStart,
 * which always signals onEmpty. Then it calls either onError or onSuccess, which parses the detail
 * and fills it from the cached stock list and portal labels. The symbol and the last parsed detail
 * are held between calls, and setSymbol clears the detail.
 */
package com.mirovel.android.core.modulestrade.component;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.log.AbstractConfiguredTask;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.TradeStock;
import com.mirovel.android.core.configuration.model.TradeStockDetail;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.utilities.request.RequestParams;
import com.mirovel.android.core.utilities.request.RequestTarget;
import com.mirovel.android.core.utilities.request.ServerUrl;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;
import com.mirovel.android.core.utilities.text.StringUtils;

import org.json.JSONObject;

public class TradeStockDetailRequest extends AbstractConfiguredTask {
    protected Symbol symbol;
    protected TradeStockDetailCallback listener;
    private TradeStockDetail detail;

    protected TradeStockDetailRequest() {
    }

    public static TradeStockDetailRequest create() {
        TradeStockDetailRequestProvider component = TradeDetailComponentImpl.builder()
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
        return ServerUrl.of(getServerUrls().getDataUrl(), "getTradeSymbol.jsp");
    }

    @Override
    public RequestParams getParams() {
        // With no symbol or an empty cloud code, no parameters are built and null is returned.
        if(Symbol.isEmpty(symbol) || StringUtils.isEmpty(symbol.getCloudCode())) {
            return null;
        }
        return RequestParams.builder()
                .put("market", "BIST")
                .put("symbol", symbol.getCloudCode())
                .put("steps", 1)
                .put("depth", 0)
                .build();
    }

    @Override
    protected void onRequestStart(final RequestTiming requestTiming) {
        // Unlike the contract detail request, onEmpty fires on every start; the listener must be
        // set first or this throws.
        listener.onEmpty();
    }

    @Override
    protected void onSuccess(RequestResult result, String data) {
        try {
            JSONObject obj = new JSONObject(data);
            // The detail is read from the top-level object s; if it is absent, the exception is
            // handled below as FAIL_PARSE.
            detail = TradeStockDetail.createDetailFromJSON(obj.getJSONObject("s"));
            // The type is copied only when the symbol is a TradeStock.
            if (symbol instanceof TradeStock) {
                TradeStock tradeStock = (TradeStock) symbol;
                detail.setType(tradeStock.getType());
            }
            // The stock is matched by cloud code in the cached stock list, and then labels from
            // the portal property are applied, in that order.
            detail.updateFromSymbol(getSymbolRepository().getTradeStockList().getByCloudCode(detail.getCloudCode()));
            detail.updateFromLabel(getPortalProperty().getLabelList());
            listener.onDetailLoaded(detail);
        } catch (Exception ex) {
            LogFacade.logException("TradeStockDetailRequest", "", ex);
            reportFailure(FailureKind.FAIL_PARSE, 0, "", "", result.getDebugData());
        }
    }

    @Override
    protected void onError(RequestResult result, String data) {
        // FAIL_PARAMETERS failures are swallowed; every other status reaches the listener.
        if (result.getStatus() != FailureKind.FAIL_PARAMETERS) {
            listener.onError(result.getStatus());
        }
    }

    @Override
    public String getTag() {
        return "TradeStockDetailRequest";
    }

    public void setListener(TradeStockDetailCallback listener) {
        this.listener = listener;
    }

    public void setSymbol(Symbol symbol) {
        this.symbol = symbol;
        this.detail = null;
    }
}
