/*
 * Fetches detail data for one symbol from the mobile server and reports each run to a single
 * listener. getParams sends the symbol code and a recent-symbol flag. onSuccess parses the JSON
 * and checks its error code, then either builds or refreshes one SymbolDetail kept across runs, or
 * reports the server's error message. Transport errors become onEmpty, and parse failures are
 * logged and reported as FAIL_PARSE.
 */
package com.mirovel.android.core.modulesportal.symboldetail.requests;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.log.AbstractConfiguredTask;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.configuration.PortalProperty;
import com.mirovel.android.core.configuration.model.GroupConfig;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.recentsymbols.RecentSymbols;
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetail;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.utilities.request.RequestParams;
import com.mirovel.android.core.utilities.request.RequestTarget;
import com.mirovel.android.core.utilities.request.ServerUrl;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import org.json.JSONObject;

public class SymbolDetailRequest extends AbstractConfiguredTask implements SymbolDetailObservable{
    protected Symbol symbol;
    protected GroupConfig group;

    protected SymbolDetail detail;
    protected SymbolDetailRequestListener listener;

    protected RecentSymbols myPageChecker;

    /**
     * The group is looked up once from the detail list configuration and reused for every parse.
     */
    protected SymbolDetailRequest(Symbol symbol, PortalProperty configF, RecentSymbols myPageChecker) {
        this.symbol = symbol;
        this.group = configF.getDetailList().findGroup(symbol.getGroupId());
        this.myPageChecker = myPageChecker;
    }

    /**
     * Each call builds a new component and a new request, each with its own listener slot and
     * detail.
     */
    public static SymbolDetailRequest create(Symbol symbol) {
       return SymbolDetailRequestComponent.builder()
                .setAppComponent(MirovelCore.getModule())
                .setUtilitiesModule(MirovelCore.getTaskRunner())
                .setSymbolModule(new SymbolHolder(symbol))
                .build()
                .provideRequest();
    }

    @Override
    public void addListener(SymbolDetailRequestListener listener){
        this.listener = listener;
    }

    @Override
    public RequestTarget getRequestType() {
        return RequestTarget.MOBILE_SERVER;
    }

    @Override
    public ServerUrl getUrl() {
        return ServerUrl.of(getServerUrls().getDataUrl(), "getSymbolDetail.jsp");
    }

    @Override
    public RequestParams getParams() {
        if (getTradeDefinitions().isMobileCodeOnly()) {
            return RequestParams.builder().add("symbol", symbol.getMobileCode())
                    .add("inmypage", myPageChecker.isRecent(getSymbol()) ? "1" : "0")
                    .build();
        } else {
            // Example: group id G1 and mobile code 123 give the value G1|123. In either branch,
            // inmypage is 1 when the symbol is in the recent list.
            return RequestParams.builder().add("symbol", symbol.getGroupId() + "|" + symbol.getMobileCode())
                    .add("inmypage", myPageChecker.isRecent(getSymbol()) ? "1" : "0")
                    .build();
        }

    }

    protected Symbol getSymbol() {
        return symbol;
    }

    @Override
    protected void onRequestStart(RequestTiming timing) {
        this.listener.onRequestStart(timing);
    }

    @Override
    protected void onSuccess(RequestResult result, String response) {
        try {
            JSONObject json = new JSONObject(response);
            // The search market id is written into the JSON before parsing, so the object handed
            // to SymbolDetail carries it under lmi.
            json.put("lmi", symbol.getSearchMarketId());
            JSONObject error = json.getJSONObject("error");
            // The code is compared as the string 0; any other value, including a numeric 0, goes
            // to onServerError.
            if (error.get("eco").equals("0")) {
                // The first success creates the detail, and later runs update the same instance,
                // so the listener receives one object across refreshes.
                if (detail == null) {
                    detail = SymbolDetail.createFromJSON(json, group);
                } else
                    detail.updateFromJSON(json, group);

                detail.updateFromLabel(getPortalProperty().getLabelList());
                // firstTime is true only on the first successful run.
                listener.onDetailLoaded(result, detail, this.getTotalSuccessCount() == 1);

            } else {
                listener.onServerError(result, error.getString("eme"));
            }
        } catch (Exception e) {
            // Missing keys, bad JSON and any exception thrown by the listener all land here.
            LogFacade.logException("SymbolDetailRequest", "", e);
            reportFailure(FailureKind.FAIL_PARSE, 0, "", "", result.getDebugData());
        }

    }

    @Override
    protected void onError(RequestResult result, String response) {
        listener.onEmpty(result);
    }

    @Override
    public String getTag() {
        return SymbolDetailRequest.class.getSimpleName();
    }

}
