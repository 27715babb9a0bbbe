/*
 * Gives typed access to portal configuration objects persisted in the StorageApi under fixed keys.
 * It also holds a portfolio symbol list kept only in the session ObjectStore, plus two numbers
 * supplied at creation. Most getters read straight through to the store; a few substitute
 * defaults. getCloudTraderList, getLabelList and getPortfolioSymbolList also write their default
 * back, so later reads find a stored value. Setters overwrite the entry for their key, and nothing
 * is cached here, so every call goes to the store.
 */
package com.mirovel.android.core.configuration;

import com.mirovel.android.core.configuration.model.AppConfig;
import com.mirovel.android.core.configuration.model.CodeDefinitionList;
import com.mirovel.android.core.configuration.model.CodeList;
import com.mirovel.android.core.configuration.model.GroupList;
import com.mirovel.android.core.configuration.model.GroupRegistry;
import com.mirovel.android.core.configuration.model.MarketConfig;
import com.mirovel.android.core.configuration.model.MarketConfigList;
import com.mirovel.android.core.configuration.model.MarketList;
import com.mirovel.android.core.configuration.model.ModulePermissionMap;
import com.mirovel.android.core.configuration.model.NewsDisplaySettings;
import com.mirovel.android.core.configuration.model.NewsTypeList;
import com.mirovel.android.core.configuration.model.SearchMarketList;
import com.mirovel.android.core.configuration.model.SettingsMap;
import com.mirovel.android.core.configuration.model.StringList;
import com.mirovel.android.core.configuration.model.SymbolList2;
import com.mirovel.android.core.configuration.model.UpdateConfig;
import com.mirovel.android.core.configuration.model.WatchListConfig;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulesportal.labels.Labels;
import com.mirovel.android.core.utilities.storage.ObjectStore;
import com.mirovel.android.core.utilities.storage.StorageApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PortalProperty {

    protected StorageApi store;
    protected ObjectStore sessionStore;
    /**
     * These initializers are always replaced by the constructor arguments, since field
     * initializers run before the constructor body.
     */
    private int pollIntervalSeconds = 15;
    private int retryLimit = 15;

    protected PortalProperty(StorageApi store, ObjectStore sessionStore, int pollIntervalSeconds, int retryLimit) {
        super();
        this.store = store;
        this.pollIntervalSeconds = pollIntervalSeconds;
        this.retryLimit = retryLimit;
        this.sessionStore = sessionStore;
    }

    public static PortalProperty create(StorageApi store, ObjectStore sessionStore, int pollIntervalSeconds, int retryLimit) {
        return new PortalProperty(store, sessionStore, pollIntervalSeconds, retryLimit);
    }

    public AppConfig getServerInfo() {
        return store.get(AppConfig.class, "SP_SERVER_INFO");
    }

    public UpdateConfig getForceUpdateInfo() {
        return store.get(UpdateConfig.class, "SP_FORCE_UPDATE_INFO");
    }

    public SettingsMap getWarningMap() {
        return store.get(SettingsMap.class, "SP_WARNING_MAP");
    }

    public MarketConfig getMyPageColumnDefinition() {
        // Falls back to MarketConfig.DEFAULT when no value is stored.
        return store.getOrDefault(MarketConfig.class, "SP_MY_PAGE_COLUMN_DEFINITION", MarketConfig.DEFAULT);
    }

    public MarketList getMarketList() {
        // MarketList.createDefault() is evaluated on every call, even when a stored list exists,
        // because Java evaluates the argument before getOrDefault runs.
        return store.getOrDefault(MarketList.class, "SP_MARKET_LIST", MarketList.createDefault());
    }

    public GroupRegistry getGroupList() {
        return store.get(GroupRegistry.class, "SP_GROUP_LIST");
    }

    public MarketConfigList getMarketColumnDefinitionList() {
        return store.getOrDefault(MarketConfigList.class, "SP_MARKET_COLUMN_DEFINITION_LIST", null);
    }

    public GroupList getDetailList() {
        return store.get(GroupList.class, "SP_DETAIL_LIST");
    }

    public NewsTypeList getNewsTypeList() {
        return store.get(NewsTypeList.class, "SP_NEWS_TYPE_LIST");
    }

    public SymbolList2 getMyPageDefaults() {
        return store.get(SymbolList2.class, "SP_MY_PAGE_DEFAULTS");
    }

    public SearchMarketList getSearchMarketList() {
        return store.get(SearchMarketList.class, "SP_SEARCH_MARKET_LIST");
    }

    public ModulePermissionMap getModulePermissionMap() {
        return store.get(ModulePermissionMap.class, "SP_MODULE_PERMISSON");
    }

    public CodeList getCloudTraderList() {

        CodeList cloudTraderList = store.get(CodeList.class, "SP_CLOUD_TRADER_LIST");

        if (cloudTraderList != null) {
            return cloudTraderList;
        }

        // Persisting the default means the next call returns the stored list instead of building
        // another one; the date under SP_CLOUD_TRADER_LIST_DATE is not touched here.
        cloudTraderList = CodeList.createDefault();
        store.put(CodeList.class, "SP_CLOUD_TRADER_LIST", cloudTraderList);

        return cloudTraderList;
    }

    public boolean isCloudTraderListExpired() {

        long cloudTraderListDate = store.getOrDefault(Long.class, "SP_CLOUD_TRADER_LIST_DATE", 0L);
        // Whole hours since the stored epoch-millisecond date, truncated by integer division; a
        // missing date reads as 0, which gives a very large difference.
        long differenceInHours = ((System.currentTimeMillis() - cloudTraderListDate) / 1000) / 60 / 60;

        // Anything younger than 120 hours counts as fresh. For example, 119 hours and 59 minutes
        // truncates to 119 and returns false, exactly 120 returns true, and a missing date returns
        // true.
        if (differenceInHours < 120) {
            return false;
        }

        return true;
    }

    public void setConverterDefinitionList1(CodeDefinitionList codeDefinitionList) {
        store.put(CodeDefinitionList.class, "SP_CONVERTER_DEFINITION_LIST_1", codeDefinitionList);
    }

    public void setConverterDefinitionList2(CodeDefinitionList codeDefinitionList) {
        store.put(CodeDefinitionList.class, "SP_CONVERTER_DEFINITION_LIST_2", codeDefinitionList);
    }


    public JSONObject getServerExtras() {

        try {

            // A missing entry parses as an empty object from "{}". Malformed stored text throws
            // JSONException, which is logged and leads to the null below, so callers must handle
            // null.
            return new JSONObject(store.getOrDefault(String.class, "SP_SERVER_EXTRAS", "{}"));

        } catch (JSONException e) {
            LogFacade.logException( "PortalProperty", "", e);
        }

        return null;
    }

    public int getPollIntervalSeconds() {
        return pollIntervalSeconds;
    }

    public int getRetryLimit() {
        return retryLimit;
    }

    public void setLabelList(Labels labelList) {
        store.put(Labels.class, "SP_LABEL_LIST", labelList);
    }

    public Labels getLabelList() {

        Labels labels = store.getOrDefault(Labels.class, "SP_LABEL_LIST", null);

        // On a miss, Labels.EMPTY is stored and returned in place of the null lookup result, and
        // later calls read that stored entry.
        if (labels == null) {
            labels = Labels.EMPTY;
            store.put(Labels.class, "SP_LABEL_LIST", labels);
        }

        return labels;
    }

    public void setMainSummary(WatchListConfig watchListConfig) {
        store.put(WatchListConfig.class, "SP_MAIN_SUMMARY", watchListConfig);
    }

    public WatchListConfig getMainSummary() {
        return store.get(WatchListConfig.class, "SP_MAIN_SUMMARY");
    }

    public void setNewsDetailFixes(NewsDisplaySettings newsDisplaySettings) {
        store.put(NewsDisplaySettings.class, "SP_NEWS_DETAIL_FIXES", newsDisplaySettings);
    }


    public List<String> getPortfolioSymbolList() {

        // Lives in the session store, not the persistent one; the raw List.class lookup is
        // unchecked, so its elements are assumed to be strings.
        List<String> portfolioSymbolList = sessionStore.get(List.class, "TD_PORTFOLIO_SYMBOL_LIST");

        if (portfolioSymbolList == null) {
            // A new empty ArrayList is put into the session store on first access and returned, so
            // this method never returns null.
            portfolioSymbolList = new ArrayList<>();
            sessionStore.put(List.class, "TD_PORTFOLIO_SYMBOL_LIST", portfolioSymbolList);
        }

        return portfolioSymbolList;
    }

    public StringList getPortfolioLicenseGroups() {
        return store.get(StringList.class, "SP_PORTFOLIO_LICENSE_GROUPS");
    }
}
