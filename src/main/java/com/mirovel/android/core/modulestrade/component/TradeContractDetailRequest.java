/*
 * Fetches detail for one VIOP contract from the data server's getTradeSymbol.jsp and hands it to a
 * TradeContractDetailCallback. A caller sets the callback and symbol, and then the task runner
 * drives the hooks. onRequestStart may signal onEmpty. After that, onSuccess parses and enriches
 * the detail, or onError forwards the failure status. The symbol, the last parsed detail and the
 * detailRequested flag are shared between setSymbol and these hooks.
 */
package com.mirovel.android.core.modulestrade.component;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.log.AbstractConfiguredTask;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.TradeContract;
import com.mirovel.android.core.configuration.model.TradeContractDetail;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.utilities.request.RequestParams;
import com.mirovel.android.core.utilities.request.RequestTarget;
import com.mirovel.android.core.utilities.request.ServerUrl;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;
import com.mirovel.android.core.utilities.text.StringUtils;

import org.json.JSONObject;

public class TradeContractDetailRequest extends AbstractConfiguredTask {
    private Symbol symbol;
    private TradeContractDetailCallback callback;
    private TradeContractDetail detail;
    /**
     * Decides whether onRequestStart calls onEmpty; setSymbol resets it to false for each new
     * symbol.
     */
    private boolean detailRequested = false;

    protected TradeContractDetailRequest() {
    }

    /**
     * Builds through the component so the task runner and module come from MirovelCore.
     */
    public static TradeContractDetailRequest create() {
        TradeContractDetailRequestProvider component = TradeStockComponentImpl.builder()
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
        // Returns null instead of building parameters when there is no usable symbol or its cloud
        // code is empty.
        if (Symbol.isEmpty(symbol) || StringUtils.isEmpty(symbol.getCloudCode())) {
            return null;
        }
        return RequestParams.builder()
                .put("market", "VIOP")
                .put("symbol", symbol.getCloudCode())
                .put("steps", 1)
                .put("depth", 0)
                .build();
    }

    @Override
    protected void onRequestStart(final RequestTiming requestTiming) {
        // The callback is dereferenced without a null check, so setCallback must run before the
        // task starts.
        if (!detailRequested) {
            callback.onEmpty();
        }
    }

    @Override
    protected void onSuccess(RequestResult result, String data) {
        try {
            JSONObject obj = new JSONObject(data);
            // The detail sits under the top-level key s; a missing key throws and lands in the
            // catch below.
            detail = TradeContractDetail.createDetailFromJSON(obj.getJSONObject("s"));
            // Only a TradeContract supplies a type; for other Symbol kinds the type is left as
            // createDetailFromJSON produced it.
            if (symbol instanceof TradeContract) {
                TradeContract contract = (TradeContract) symbol;
                detail.setType(contract.getType());
            }
            // Merges fields from the contract with the same code in the cached contract list held
            // by the symbol repository.
            detail.updateFromSymbol(getSymbolRepository().getTradeContractList().getByCode(detail.getCode()));
            callback.onDetailLoaded(detail);
        } catch (Exception ex) {
            LogFacade.logException("TradeStockDetailRequest", "", ex);
            reportFailure(FailureKind.FAIL_PARSE, 0, "", "", result.getDebugData());
        }
    }

    @Override
    protected void onError(RequestResult result, String data) {
        // A FAIL_PARAMETERS status is not passed on, so the callback hears nothing for that
        // failure.
        if (result.getStatus() != FailureKind.FAIL_PARAMETERS) {
            callback.onError(result.getStatus());
        }
    }

    @Override
    public String getTag() {
        return "TradeStockDetailRequest";
    }

    public void setCallback(TradeContractDetailCallback callback) {
        this.callback = callback;
    }

    public void setSymbol(Symbol symbol) {
        this.symbol = symbol;
        this.detail = null;
        this.detailRequested = false;
    }
}
