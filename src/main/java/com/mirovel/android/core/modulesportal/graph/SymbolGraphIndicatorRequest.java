/*
 * Fetches indicator data for one symbol, and intraday data for any extra symbols, from the cloud
 * historical service, then parses them into ChartData2 for a GraphRequestCallback. Params and
 * callback must be set before the request runs. buildRequests uses params to create the main spec
 * and one spec per extra symbol. onCompleted matches the extra results back by the cloud code
 * stored as each spec's user data.
 */
package com.mirovel.android.core.modulesportal.graph;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.log.AbstractConfiguredRequest;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulesportal.technicalanalysis.ChartData2;
import com.mirovel.android.core.modulesportal.technicalanalysis.Indicator;
import com.mirovel.android.core.modulesportal.technicalanalysis.RangeMode;
import com.mirovel.android.core.modulesportal.technicalanalysis.TechnicalAnalysisProperties;
import com.mirovel.android.core.utilities.date.DateUtils;
import com.mirovel.android.core.utilities.index.OrderedMap;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.utilities.request.RequestParams;
import com.mirovel.android.core.utilities.request.RequestTarget;
import com.mirovel.android.core.utilities.request.ServerUrl;
import com.mirovel.android.core.utilities.request2.HttpRequestSpec;
import com.mirovel.android.core.utilities.request2.RequestResultBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SymbolGraphIndicatorRequest extends AbstractConfiguredRequest {

    protected Symbol symbol;
    /**
     * Must be set through setParams before buildRequests runs, because buildRequests and the URL
     * builders read it directly.
     */
    protected TechnicalAnalysisProperties params;
    protected GraphRequestCallback callback;

    public SymbolGraphIndicatorRequest(Symbol symbol) {
        this.symbol = symbol;
    }

    /**
     * Wires the request through GraphRequestComponent with MirovelCore's module and task runner,
     * so request helpers and app services are already injected; params and callback still need
     * setting.
     */
    public static SymbolGraphIndicatorRequest create(Symbol symbol) {
        return GraphRequestComponent.newBuilder()
                .setAppComponent(MirovelCore.getModule())
                .setRequestModule(MirovelCore.getTaskRunner())
                .setSymbolModule(new SymbolModule(symbol))
                .build()
                .create();
    }

    public void setParams(TechnicalAnalysisProperties params) {
        this.params = params;
    }

    public void setCallback(GraphRequestCallback callback) {
        this.callback = callback;
    }

    /**
     * The main indicator spec is always added first, and onCompleted treats results.get(0) as that
     * main response. Each extra symbol adds one spec with its cloud code as user data, so two
     * extra symbols give three specs.
     */
    @Override
    public List<HttpRequestSpec> buildRequests() {
        List<HttpRequestSpec> specs = new ArrayList<>();
        HttpRequestSpec specMain = HttpRequestSpec.create("SymbolGraphIndicatorRequest",
                RequestTarget.CLOUD_GET_AUTHORIZATION,
                enqueueRequests(),
                dispatchResults(),
                null,
                null);
        specs.add(specMain);
        // one intraday request per extra symbol, tagged with its cloud code
        for (int i = 0; i < params.getSymbols().size(); i++) {
            specs.add(HttpRequestSpec.create("ExtraSymbolRequest" + params.getSymbol(i).getCloudCode(),
                    RequestTarget.CLOUD_GET_AUTHORIZATION,
                    buildIntradayRequest(params.getSymbol(i)),
                    preparePending(),
                    null,
                    params.getSymbol(i).getCloudCode()));
        }
        return specs;
    }

    /**
     * Builds the indicator URL. code and period are always added, and delay only when lookback is
     * non-zero. FROMTO mode adds from and to in milliseconds; any other mode adds last with the
     * limit. With lookback 0 and limit 100, the query holds only code, period and last=100.
     */
    public ServerUrl enqueueRequests() {

        ServerUrl.Builder builder =
                ServerUrl.get(getServerUrls().getCloudUrl(), "historical-service/indicator/");
        builder.add("code", symbol.getCloudCode());
        if (params.getLookback() != 0) {
            builder.add("delay", Integer.valueOf(params.getLookback()));
        }
        builder.add("period", params.getPeriod().getCode());
        if (params.getRangeMode() == RangeMode.FROMTO) {
            builder.add("from", DateUtils.toMillis(params.getFrom()));
            builder.add("to", DateUtils.toMillis(params.getTo()));
        } else {
            builder.add("last", Integer.valueOf(params.getLimit()));
        }
        return builder.build();
    }

    /**
     * Follows the same query rules as enqueueRequests, but against the intraday endpoint, using
     * the extra symbol's code and adding delay before code.
     */
    public ServerUrl buildIntradayRequest(Symbol cloudSymbol) {
        ServerUrl.Builder builder2 = ServerUrl.get(getServerUrls().getCloudUrl(), "historical-service/intraday");
        if (params.getLookback() != 0) {
            builder2.add("delay", Integer.valueOf(params.getLookback()));
        }
        builder2.add("code", cloudSymbol.getCloudCode());
        builder2.add("period", params.getPeriod().getCode());
        if (params.getRangeMode() == RangeMode.FROMTO) {
            builder2.add("from", DateUtils.toMillis(params.getFrom()));
            builder2.add("to", DateUtils.toMillis(params.getTo()));
        } else {
            builder2.add("last", Integer.valueOf(params.getLimit()));
        }
        return builder2.build();
    }

    /**
     * For keys A and B the result is "A&B", since no separator follows the last key; an empty
     * indicator list produces an empty string.
     */
    public RequestParams dispatchResults() {
        StringBuilder sb = new StringBuilder();
        // indicator keys joined with '&'
        for (int i = 0; i < params.getIndicators().size(); i++) {
            sb.append(((Indicator) params.getIndicators().get(i)).getKey());
            if (i != (params.getIndicators().size() - 1)) {
                sb.append("&");
            }
        }
        return RequestParams.of(sb.toString());
    }

    /**
     * Sends the key f twice, once with d and once with c, on every extra-symbol request.
     */
    public RequestParams preparePending() {
        return RequestParams.builder().add("f", "d").add("f", "c").build();
    }

    /**
     * Validates params and callback first, so a request missing either throws
     * IllegalStateException before any callback method is called.
     */
    @Override
    public void onPrepare() {
        checkProperties();
        callback.onCompleted();
    }

    /**
     * A failed first result goes straight to onError with its status, and the extras are ignored.
     * A failed extra result becomes an empty JSONArray, so the chart is still built. Any
     * JSONException raised while parsing is logged and reported as FAIL_PARSE.
     */
    @Override
    public void onCompleted(List<RequestResultBuilder> results) {
        checkProperties();
        try {
            RequestResultBuilder resultBuilder = results.get(0);
            if (resultBuilder.isSuccess()) {
                JSONArray mainArray = new JSONArray(resultBuilder.getResponse());
                OrderedMap<String, JSONArray> extras = new OrderedMap<>();
                if (results.size() > 1) {
                    for (int i = 1; i < results.size(); i++) {
                        final RequestResultBuilder extraResult = results.get(i);
                        JSONArray responseArray = extraResult.isSuccess()
                                ? new JSONArray(results.get(i).getResponse())
                                : new JSONArray();
                        // Keys each extra response by the cloud code that buildRequests stored as
                        // the spec's user data.
                        extras.put((String) extraResult.getUserData(), responseArray);
                    }
                }
                ChartData2 chart = ChartData2.parse(params, mainArray, extras);
                callback.onResult(chart, chart.firstBarTime(), chart.lastBarTime());
            } else {
                callback.onError(resultBuilder.getStatus());
            }
        } catch (JSONException e) {
            LogFacade.logException("SymbolGraphIndicatorRequestImpl", "", e);
            callback.onError(FailureKind.FAIL_PARSE);
        }
    }

    /**
     * Checks params before callback, so when both are missing only the params message is reported.
     */
    private void checkProperties() {
        if (params == null) {
            throw new IllegalStateException(
                    "GraphRequestProperties is null. Cannot perform request. User setGraphRequestProperties() method");
        }
        if (callback == null) {
            throw new IllegalStateException(
                    "SymbolGraphIndicatorRequestCallback is null. use setCallback() method");
        }
    }

    @Override
    public String getLogTag() {
        return "SymbolGraphIndicatorRequestImpl";
    }
}
