/*
 * Fetches the symbol and market lists from the data server, stores them and reports to a
 * SymbolListCallback. On success it stores the version, the market list and the symbol list,
 * notifies the callback, and only then saves the new modification time. On error it still reports
 * success when a modification time or any symbol is already stored. setCallback must be called
 * before a response arrives, or both handlers throw IllegalStateException.
 */
package com.mirovel.android.core.modulesportal.definitions;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.SymbolRepository;
import com.mirovel.android.core.configuration.model.SearchMarketList;
import com.mirovel.android.core.configuration.model.SymbolList;
import com.mirovel.android.core.log.AbstractConfiguredTask;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.utilities.model.NameValue;
import com.mirovel.android.core.utilities.request.RequestParams;
import com.mirovel.android.core.utilities.request.RequestTarget;
import com.mirovel.android.core.utilities.request.ServerUrl;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SymbolListRequest extends AbstractConfiguredTask {

    private SymbolListCallback callback;
    private SymbolRepository configuration;

    protected SymbolListRequest(SymbolRepository configuration) {
        this.configuration = configuration;
    }

    public static SymbolListRequest create() {
        // Built through CommonParamsProvider with MirovelCore's module and task runner rather than
        // through the constructor.
        return CommonParamsProvider.builder().setComponent(MirovelCore.getModule()).setUtilityHolder(MirovelCore.getTaskRunner()).build().createRequest();
    }

    public void setCallback(SymbolListCallback _callback) {
        callback = _callback;
    }

    @Override
    public void onRequestStart(RequestTiming timing) {
    }

    @Override
    public RequestTarget getRequestType() {
        // Chooses the server target from the app-info flag: the VERTX target when it is enabled,
        // the plain mobile server otherwise.
        return getAppInfo().isEnabled()
                ? RequestTarget.MOBILE_SERVER_VERTX
                : RequestTarget.MOBILE_SERVER;
    }

    @Override
    public ServerUrl getUrl() {
        return ServerUrl.of(
                getServerUrls().getDataUrl(),
                "getAllSymbolNames.jsp");
    }

    @Override
    public RequestParams getParams() {
        return RequestParams.builder()
                .add("version", getAppInfo().getVersionName())
                .add("settingsversion", getAppInfo().getStoredSettingsVersion())
                .add("symbolsversion", getAppInfo().getStoredSymbolVersion())
                .add("versioncode", getAppInfo().getVersionCode())
                .add("androidsdk", getAppInfo().getSdkVersion())
                .build();
    }

    @Override
    protected List<NameValue> getExtraHeaders() {
        List<NameValue> list = new ArrayList<>();
        // Under standard HTTP rules, this lets the server answer that the list has not changed
        // since the saved time.
        list.add(NameValue.create("If-Modified-Since", getCacheTimestamps().getSymbolListLastModified()));
        return list;
    }

    @Override
    protected void onSuccess(RequestResult result, String content) {
        checkCallback();

        try {
            JSONObject data = new JSONObject(content);
            // optInt gives 0 when "v" is missing. The version is stored before the lists are
            // parsed, so it stays saved even if parsing "m" or "s" then fails.
            getStorageApi().put(
                    Integer.class,
                    "SP_SYMBOL_VERSION",
                    data.optInt("v")
            );
            parseMarketList(data.getJSONArray("m"));
            parseSymbolList(data.getJSONObject("s"));

            callback.onSymbolListLoaded();
            // Saved last, after the callback returns, so any failure above keeps the old time for
            // the next request's If-Modified-Since header.
            getCacheTimestamps().setSymbolListLastModified(result.getDebugData());
        } catch (Exception e) {
            // Any failure lands here, including a missing "m" or "s" or an exception thrown by the
            // callback.
            LogFacade.logException("SymbolListRequest", "", e);
            reportParseError(content);
        }
    }

    @Override
    protected void onError(RequestResult result, String errorData) {
        // Checked first, so a missing callback throws IllegalStateException even for an error
        // response.
        checkCallback();

        // Falls back to the stored symbol list when one is cached
        if (!getCacheTimestamps().isSymbolListLastModifiedBlank()) {
            callback.onSymbolListLoaded();
        } else
            notifyResult(result);
    }

    @Override
    public String getTag() {
        return "SymbolListRequest";
    }

    /**
     * A JSONException from parsing propagates to the catch in onSuccess.
     */
    protected void parseMarketList(JSONArray marketData) throws JSONException {
        SearchMarketList marketList = SearchMarketList.createFromJSON(marketData);
        getStorageApi().put(
                SearchMarketList.class,
                "SP_SEARCH_MARKET_LIST",
                marketList
        );
    }

    protected void parseSymbolList(JSONObject symbolData) throws JSONException {

        // Parsing also takes the portal property; the result is stored under "PD_SYMBOL_LIST".
        SymbolList symbolList = SymbolList.createFromJSON(
                symbolData,
                getPortalProperty());

        getStorageApi().put(
                SymbolList.class,
                "PD_SYMBOL_LIST",
                symbolList
        );
    }

    /**
     * Reached only when no modification time is saved. Any symbol already in the repository still
     * counts as loaded; only an empty repository reports failure with the result.
     */
    private void notifyResult(RequestResult result) {
        if (configuration.getAllSymbols().size() > 0)
            callback.onSymbolListLoaded();
        else
            callback.onSymbolListFailed(result);
    }

    private void checkCallback() {
        if (callback == null)
            throw new IllegalStateException("Callback is null. Use setCallback method");
    }
}
