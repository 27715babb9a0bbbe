/*
 * Downloads the app settings, sending the app and stored version numbers along with an
 * If-Modified-Since header. On success it parses the JSON, applies any override block keyed by the
 * app's API code, and saves each section that is present to the storage API or portal property. It
 * then saves the server info and force-update info, runs the onParsed hook and passes the info to
 * the callback. On error it reuses the stored server info if a settings timestamp exists;
 * otherwise it asks the callback to retry. A callback must be set before the request runs, because
 * each callback-driven step throws without one.
 */
package com.mirovel.android.core.modulesportal.definitions;

import com.mirovel.android.core.log.AbstractConfiguredTask;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.configuration.model.AppConfig;
import com.mirovel.android.core.configuration.model.CodeDefinitionList;
import com.mirovel.android.core.configuration.model.DerivativeProductList;
import com.mirovel.android.core.configuration.model.GroupList;
import com.mirovel.android.core.configuration.model.GroupRegistry;
import com.mirovel.android.core.configuration.model.MarketConfig;
import com.mirovel.android.core.configuration.model.MarketConfigList;
import com.mirovel.android.core.configuration.model.MarketList;
import com.mirovel.android.core.configuration.model.NewsDisplaySettings;
import com.mirovel.android.core.configuration.model.NewsTypeList;
import com.mirovel.android.core.configuration.model.SettingsMap;
import com.mirovel.android.core.configuration.model.StringList;
import com.mirovel.android.core.configuration.model.StringMap;
import com.mirovel.android.core.configuration.model.SymbolList2;
import com.mirovel.android.core.configuration.model.UpdateConfig;
import com.mirovel.android.core.configuration.model.WatchListConfig;
import com.mirovel.android.core.configuration.trademodel.TradeColumnsDefinition;
import com.mirovel.android.core.configuration.trademodel.TradeDefinition;
import com.mirovel.android.core.configuration.trademodel.TradeScreenDefinitionList;
import com.mirovel.android.core.configuration.trademodel.TraderDefinitionList;
import com.mirovel.android.core.configuration.trademodel.feature.StockOrderTypeFeature;
import com.mirovel.android.core.configuration.trademodel.feature.StockValidityTypeFeature;
import com.mirovel.android.core.configuration.trademodel.feature.ViopConditionTypeFeature;
import com.mirovel.android.core.configuration.trademodel.feature.ViopOrderTypeFeature;
import com.mirovel.android.core.configuration.trademodel.feature.ViopPriceTypeFeature;
import com.mirovel.android.core.configuration.trademodel.feature.ViopValidityTypeFeature;
import com.mirovel.android.core.utilities.json.JsonUtils;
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

/**
 * Protected save and hook methods let subclasses change how any section is stored or add steps
 * after parsing.
 */
public class SettingsRequest extends AbstractConfiguredTask {

    private SettingsRequestCallback callback;

    /**
     * Protected, so instances come from a subclass or from code in this package.
     */
    protected SettingsRequest() {

    }

    public void setCallback(SettingsRequestCallback callback) {
        this.callback = callback;
    }

    /**
     * The isEnabled flag picks the unencrypted Vert.x server over the regular mobile server.
     */
    @Override
    public RequestTarget getRequestType() {
        return getAppInfo().isEnabled() ? RequestTarget.MOBILE_SERVER_VERTX_NOT_ENCRYPTED : RequestTarget.MOBILE_SERVER;
    }

    /**
     * The URL is just the environment name, with no path added.
     */
    @Override
    public ServerUrl getUrl() {
            return ServerUrl.of(getServerUrls().getEnvironmentName());
    }

    @Override
    public RequestParams getParams() {
        RequestParams result = RequestParams.builder()
                .add("version", getAppInfo().getVersionName())
                .add("settingsversion", getAppInfo().getStoredSettingsVersion())
                .add("symbolsversion", getAppInfo().getStoredSymbolVersion())
                .add("versioncode", getAppInfo().getVersionCode())
                .add("androidsdk", getAppInfo().getSdkVersion())
                .add("apiv", getAppInfo().getPlatformId())
                .build();

        return result;
    }

    /**
     * The stored settings timestamp is sent as If-Modified-Since; onSuccess refreshes it after
     * each complete parse.
     */
    @Override
    protected List<NameValue> getExtraHeaders() {
        List<NameValue> list = new ArrayList<>();
        list.add(NameValue.create("If-Modified-Since", getCacheTimestamps().getSettingsLastModified()));
        return list;
    }

    /**
     * onFinished fires when the request starts, before either onSuccess or onError runs.
     */
    @Override
    public void onRequestStart(RequestTiming timing) {
        ensureCallback();
        callback.onFinished();
    }

    /**
     * Any exception from parsing or saving is logged and passed to reportParseError. The timestamp
     * is updated only when parseSettings returns normally. Sections saved before a failure stay
     * stored.
     */
    @Override
    protected void onSuccess(RequestResult result, String body) {
        ensureCallback();
        try {
            JSONObject obj = new JSONObject(body);
            parseSettings(result, obj);
            getCacheTimestamps().setSettingsLastModified(result.getDebugData());
        } catch (Exception e) {
            LogFacade.logException("SettingsRequest", "", e);
            reportParseError(body);
        }
    }

    @Override
    protected void onError(RequestResult result, String body) {
        ensureCallback();
        // Fall back to the cached settings when there are any
        if (!getCacheTimestamps().isSettingsLastModifiedBlank()) {
            // Same order as a successful parse: notify the change, then report the stored config
            // and force-update info.
            notifySettingsChanged();
            onSettingsLoaded(getPortalProperty().getServerInfo(), getPortalProperty().getForceUpdateInfo());
        } else {
            // With no stored timestamp there is no cached settings set to fall back on.
            callback.onRetry(result);
        }
    }

    /**
     * Every section except infolist is optional, and an absent section leaves its stored value
     * unchanged. Sections are handled in a fixed order, so if infolist is missing, getJSONObject
     * throws only after the optional sections are already saved. forceUpdate is optional through
     * optJSONObject.
     */
    protected void parseSettings(RequestResult readRequestResult, JSONObject obj) throws JSONException {
        // The API-code override is merged first, so every has check below sees the merged keys.
        obj = getSettingsSection(obj);

        if (obj.has("warnList"))
            saveWarnMap(obj.getJSONObject("warnList"));

        if (obj.has("connectionurls"))
            saveConnectionUrls(obj.getJSONObject("connectionurls"));

        if(obj.has("newsTypes"))
            saveNewsTypeList(obj.getJSONArray("newsTypes"));

        if (obj.has("mypage"))
            saveMyPageColumns(obj.getJSONArray("mypage"));

        if (obj.has("mypageDefaults"))
            saveMyPageDefaults(obj.getJSONArray("mypageDefaults"));

        if (obj.has("columnlist"))
            saveMarketColumnList(obj.getJSONArray("columnlist"));

        if (obj.has("detaillist"))
            saveDetailList(obj.getJSONArray("detaillist"));

        if (obj.has("marketlist"))
            saveMarketList(obj.getJSONArray("marketlist"));

        if (obj.has("grouplist"))
            saveGroupList(obj.getJSONArray("grouplist"));

        if(obj.has("stockPortfolioColumns"))
            saveStockPortfolioDefinition(obj.getJSONObject("stockPortfolioColumns"));

        if(obj.has("viopPortfolioColumns"))
            saveViopPortfolioDefinition(obj.getJSONObject("viopPortfolioColumns"));

        if(obj.has("stockDailyOrders"))
            saveStockDailyOrders(obj.getJSONArray("stockDailyOrders"));

        if(obj.has("viopDailyOrders"))
            saveViopDailyOrders(obj.getJSONArray("viopDailyOrders"));

        if(obj.has("stockOrderTypes"))
            saveStockOrderTypes(obj.getJSONObject("stockOrderTypes"));

        if(obj.has("stockValidityTypes"))
            saveStockValidityTypes(obj.getJSONObject("stockValidityTypes"));

        if(obj.has("viopOrderTypes"))
            saveViopOrderTypes(obj.getJSONObject("viopOrderTypes"));

        if(obj.has("viopValidityTypes"))
            saveViopValidityTypes(obj.getJSONObject("viopValidityTypes"));

        if(obj.has("viopPriceTypes"))
            saveViopPriceTypes(obj.getJSONObject("viopPriceTypes"));

        if(obj.has("viopConditionTypes"))
            saveViopConditionTypes(obj.getJSONObject("viopConditionTypes"));

        // A missing brokerList leaves the stored SP_TRADER_DEFINITION_LIST_BASIC entry as it was.
        if (obj.has("brokerList")) {
            saveTraderDefinitionList(obj.getJSONArray("brokerList"));
        }

        if(obj.has("viopBoards"))
            saveViopBoardList(obj.getJSONObject("viopBoards"));

        if(obj.has("converter"))
            saveSymbolList(obj.getJSONObject("converter"));

        // The extras object feeds two stores: the raw extras and the portfolio license groups.
        if(obj.has("extras")) {
            saveServerExtras(obj.getJSONObject("extras"));
            savePortfolioLicenseGroups(obj.getJSONObject("extras"));
        }

        AppConfig info = saveServerInfo(obj.getJSONObject("infolist"));
        // A missing forceUpdate passes null, which saveForceUpdateInfo turns into a default
        // config.
        UpdateConfig forceUpdate = saveForceUpdateInfo(obj.optJSONObject("forceUpdate"));
        // Runs after all saves, and before the change is notified and the callback learns of the new
        // config.
        onParsed(obj);
        notifySettingsChanged();
        onSettingsLoaded(info, forceUpdate);
    }

    /**
     * Called on both the success path and the cached fallback, before onSettingsLoaded. The
     * stores keep no cache (every getter reads the store again), so there is nothing to reset.
     */
    protected void notifySettingsChanged() {
    }

    /**
     * The default only forwards info; forceUpdate is ignored here and left to subclasses.
     */
    protected void onSettingsLoaded(AppConfig info, UpdateConfig forceUpdate) {
        callback.onInfoList(info);
    }

    /**
     * If the object has a key equal to the API code, for example "X", the result of
     * JsonUtils.merge(obj, obj["X"]) is used; otherwise obj is returned unchanged.
     */
    protected JSONObject getSettingsSection(JSONObject obj) throws JSONException {
        if (obj.has(getAppInfo().getApiCode())) {
            JSONObject localFixes = obj.getJSONObject(getAppInfo().getApiCode());
            obj = JsonUtils.merge(obj, localFixes);
        }
        return obj;
    }

    /**
     * Saves the server info along with the app's version code and the config's CSV mode as the
     * settings version. The banner flags default to "1", so a missing key gives true, and any
     * value other than exactly "1", such as "0" or "true", gives false.
     */
    protected AppConfig saveServerInfo(JSONObject obj) throws JSONException {
        AppConfig config = AppConfig.createFromJSON(obj);
        getStorageApi().put(AppConfig.class, "SP_SERVER_INFO", config);

        getStorageApi().put(Integer.class, "SP_SETTINGS_VERSION_CODE", getAppInfo().getVersionCode());
        getStorageApi().put(Integer.class, "SP_SETTINGS_VERSION", config.getCsvMode());

        getStorageApi().put(Boolean.class, "SP_SHOW_BANNER", "1".equals(obj.optString("showMads", "1")));
        getStorageApi().put(Boolean.class, "SP_SHOW_INTERSTITIAL", "1".equals(obj.optString("showFSBanner", "1")));

        LogFacade.logSendTag("ShowBanner", String.valueOf(obj.optString("showMads", "1").equals("1")));
        LogFacade.logSendTag("ShowInterstitial", String.valueOf(obj.optString("showFSBanner", "1").equals("1")));

        return config;
    }

    /**
     * A device of "ANDROID" reads "Android-Smartphone" and "TABLET" reads "Android-Tablet", and a
     * missing nested key throws JSONException. Any other device or a null obj stores
     * UpdateConfig.create(), so the stored entry is overwritten every time.
     */
    protected UpdateConfig saveForceUpdateInfo(JSONObject obj) throws JSONException {
        UpdateConfig config;
        if (obj != null && getDeviceInfo().equals("ANDROID")) {
            config = UpdateConfig.fromJSONObject(obj.getJSONObject("Android-Smartphone"));
        } else if (obj != null && getDeviceInfo().equals("TABLET")) {
            config = UpdateConfig.fromJSONObject(obj.getJSONObject("Android-Tablet"));
        } else {
            config = UpdateConfig.create();
        }
        getStorageApi().put(UpdateConfig.class, "SP_FORCE_UPDATE_INFO", config);
        return config;
    }

    protected void saveWarnMap(JSONObject obj) {
        SettingsMap model = SettingsMap.createFromJSON(obj);
        getStorageApi().put(SettingsMap.class, "SP_WARNING_MAP", model);
    }

    protected void saveConnectionUrls(JSONObject obj) {
        StringMap model = StringMap.parse(obj);
        getStorageApi().put(StringMap.class, "SP_CONNECTION_URLS", model);
    }

    protected void saveNewsTypeList(JSONArray array) throws JSONException {
        NewsTypeList list = NewsTypeList.createFromJSON(array);
        getStorageApi().put(NewsTypeList.class, "SP_NEWS_TYPE_LIST", list);
    }

    protected void saveMyPageColumns(JSONArray array) throws JSONException {
        MarketConfig model = MarketConfig.createFromJSON(array);
        getStorageApi().put(MarketConfig.class, "SP_MY_PAGE_COLUMN_DEFINITION", model);
    }

    protected void saveMyPageDefaults(JSONArray array) throws JSONException {
        SymbolList2 model = SymbolList2.createFromJSON(array);
        getStorageApi().put(SymbolList2.class, "SP_MY_PAGE_DEFAULTS", model);
    }

    protected void saveMarketColumnList(JSONArray array) throws JSONException {
        MarketConfigList model = MarketConfigList.createFromJSON(array);
        getStorageApi().put(MarketConfigList.class, "SP_MARKET_COLUMN_DEFINITION_LIST", model);
    }

    /**
     * GroupList under SP_DETAIL_LIST is separate from the GroupRegistry that saveGroupList stores
     * under SP_GROUP_LIST.
     */
    protected void saveDetailList(JSONArray array) throws JSONException {
        GroupList model = GroupList.create(array);
        getStorageApi().put(GroupList.class, "SP_DETAIL_LIST", model);
    }

    protected void saveMarketList(JSONArray array) throws JSONException {
        MarketList model = MarketList.create(array);
        getStorageApi().put(MarketList.class, "SP_MARKET_LIST", model);
    }

    protected void saveGroupList(JSONArray array) throws JSONException {
        GroupRegistry model = GroupRegistry.create(array);
        getStorageApi().put(GroupRegistry.class, "SP_GROUP_LIST", model);
    }

    protected void saveStockPortfolioDefinition(JSONObject json) throws JSONException {
        TradeColumnsDefinition model = TradeColumnsDefinition.createFromJSON(json);
        getStorageApi().put(TradeColumnsDefinition.class, "SP_STOCK_PORTFOLIO_DEFINITION", model);
    }

    /**
     * Uses the same model type as the stock portfolio but its own storage key.
     */
    protected void saveViopPortfolioDefinition(JSONObject json) throws JSONException {
        TradeColumnsDefinition model = TradeColumnsDefinition.createFromJSON(json);
        getStorageApi().put(TradeColumnsDefinition.class, "SP_VIOP_PORTFOLIO_DEFINITION", model);
    }

    protected void saveStockDailyOrders(JSONArray array) throws JSONException {
        TradeScreenDefinitionList model = TradeScreenDefinitionList.createFromJSON(array);
        getStorageApi().put(TradeScreenDefinitionList.class, "SP_STOCK_DAILY_ORDER_DEFINITION", model);
    }

    protected void saveViopDailyOrders(JSONArray array) throws JSONException {
        TradeScreenDefinitionList model = TradeScreenDefinitionList.createFromJSON(array);
        getStorageApi().put(TradeScreenDefinitionList.class, "SP_VIOP_DAILY_ORDER_DEFINITION", model);
    }

    protected void saveStockOrderTypes(JSONObject obj) throws JSONException {
        StockOrderTypeFeature model = StockOrderTypeFeature.createFromJSON(obj);
        getStorageApi().put(StockOrderTypeFeature.class, "SP_STOCK_ORDER_TYPES", model);
    }

    protected void saveStockValidityTypes(JSONObject obj) throws JSONException {
        StockValidityTypeFeature model = StockValidityTypeFeature.createFromJSON(obj);
        getStorageApi().put(StockValidityTypeFeature.class, "SP_STOCK_VALIDITIY_TYPES", model);
    }

    protected void saveViopOrderTypes(JSONObject obj) throws JSONException {
        ViopOrderTypeFeature model = ViopOrderTypeFeature.createFromJSON(obj);
        getStorageApi().put(ViopOrderTypeFeature.class, "SP_VIOP_ORDER_TYPES", model);
    }

    protected void saveViopValidityTypes(JSONObject obj) throws JSONException {
        ViopValidityTypeFeature model = ViopValidityTypeFeature.createFromJSON(obj);
        getStorageApi().put(ViopValidityTypeFeature.class, "SP_VIOP_VALIDITY_TYPES", model);
    }

    protected void saveViopPriceTypes(JSONObject obj) throws JSONException {
        ViopPriceTypeFeature model = ViopPriceTypeFeature.createFromJSON(obj);
        getStorageApi().put(ViopPriceTypeFeature.class, "SP_VIOP_PRICE_TYPES", model);
    }

    protected void saveViopConditionTypes(JSONObject obj) throws JSONException {
        ViopConditionTypeFeature model = ViopConditionTypeFeature.createFromJSON(obj);
        getStorageApi().put(ViopConditionTypeFeature.class, "SP_VIOP_CONDITION_TYPES", model);
    }

    protected void saveViopBoardList(JSONObject obj) throws JSONException {
        DerivativeProductList model = DerivativeProductList.createFromJSON(obj);
        getStorageApi().put(DerivativeProductList.class, "SP_VIOP_BOARD_LIST", model);
    }

    /**
     * The array is parsed twice, once for each converter list in the portal property. A converter
     * without symbolList changes nothing.
     */
    protected void saveSymbolList(JSONObject obj) throws JSONException {
        if (obj.has("symbolList")) {
            JSONArray array = obj.getJSONArray("symbolList");

            CodeDefinitionList def = CodeDefinitionList.parse(array);
            getPortalProperty().setConverterDefinitionList1(def);

            CodeDefinitionList codeList = CodeDefinitionList.parse(array);
            getPortalProperty().setConverterDefinitionList2(codeList);

        }
    }

    /**
     * Without portfoyGroups the stored license groups stay as they were.
     */
    protected void savePortfolioLicenseGroups(JSONObject obj) throws JSONException {
        if (obj.has("portfoyGroups")) {
            StringList list = StringList.createFromJSON(obj.getJSONArray("portfoyGroups"));
            getStorageApi().put(StringList.class, "SP_PORTFOLIO_LICENSE_GROUPS", list);
        }
    }

    /**
     * The whole extras object is stored as a string every time; mainSummary and newsDetailFixes
     * update the portal property only when present.
     */
    protected void saveServerExtras(JSONObject extras) throws JSONException {
        getStorageApi().put(String.class, "SP_SERVER_EXTRAS", extras.toString());
        if (extras.has("mainSummary")) {
            getPortalProperty().setMainSummary(WatchListConfig.create(extras.getJSONObject("mainSummary")));
        }
        if (extras.has("newsDetailFixes")) {
            getPortalProperty().setNewsDetailFixes(NewsDisplaySettings.createFromJSON(extras.getJSONObject("newsDetailFixes")));
        }
    }

    /**
     * Stores the full list under one key, then each entry under "SP_TRADER_DEFINITION_SINGLE" plus
     * its id; for example, id 7 gives "SP_TRADER_DEFINITION_SINGLE7". Only these single entries
     * get the current environment. With duplicate ids the later entry overwrites the earlier one,
     * and single keys for ids missing from the new list are not removed.
     */
    protected void saveTraderDefinitionList(JSONArray array) throws JSONException {
        TraderDefinitionList model = TraderDefinitionList.create(array);
        getStorageApi().put(TraderDefinitionList.class, "SP_TRADER_DEFINITION_LIST_BASIC", model);
        for (int f = 0; f < array.length(); f++) {
            JSONObject traderData = array.getJSONObject(f);
            TradeDefinition trader = TradeDefinition.create(traderData);
            trader.setEnvironment(getPortalSettings().getEnvironment());
            getStorageApi().put(TradeDefinition.class, "SP_TRADER_DEFINITION_SINGLE" + trader.getId(), trader);
        }
    }

    /**
     * Guards every callback-driven entry point, so a missing callback fails loudly instead of with
     * a NullPointerException.
     */
    private void ensureCallback() {
        if (callback == null) {
            throw new IllegalStateException("Callback is null. Use setCallback method");
        }
    }

    /**
     * Hook that receives the merged settings section; it runs before notifySettingsChanged and
     * onSettingsLoaded.
     */
    protected void onParsed(JSONObject obj) {}

    @Override public String getTag() { return "SettingsRequest";}
}
