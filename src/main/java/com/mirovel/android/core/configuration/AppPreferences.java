/*
 * Reads and writes app settings under fixed string keys, through a StorageApi and an ObjectStore.
 * Most getters return a default when a key is unset. Several getters (my page list, column map,
 * search suggestions, search history, check status) build a fresh object on the first read and
 * store it at once. Callers then change that object and persist it with the matching save method.
 * The device id is generated on demand through refreshDeviceId. The my page list is keyed by the
 * owner id stored under SP_USER_MY_PAGE_LIST_OWNER.
 */
package com.mirovel.android.core.configuration;

import android.content.Context;
import android.provider.Settings;

import com.mirovel.android.core.configuration.model.ColumnSelectionMap;
import com.mirovel.android.core.configuration.model.MarketLevels;
import com.mirovel.android.core.configuration.model.SymbolGroup;
import com.mirovel.android.core.configuration.model.SymbolGroupSet;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulesportal.checkstatus.model.CheckStatusData;
import com.mirovel.android.core.modulesportal.symbolsearch.SearchHistory;
import com.mirovel.android.core.modulesportal.symbolsearch.SearchSuggestions;
import com.mirovel.android.core.utilities.storage.ObjectStore;
import com.mirovel.android.core.utilities.storage.StorageApi;
import com.mirovel.android.core.utilities.text.StringUtils;
import com.mirovel.android.core.utilities.device.DeviceIds;

/**
 * The type App preferences.
 */
public class AppPreferences {

    /**
     * The Store.
     */
    protected StorageApi store;
    /**
     * The Secure store.
     */
    protected ObjectStore secureStore;
    /**
     * The Context.
     */
    protected Context context;
    /**
     * The Definitions.
     */
    protected AppInfo definitions;
    /**
     * The Page defaults.
     */
    protected PortalProperty pageDefaults;

    /**
     * Instantiates a new App preferences.
     *
     * @param definitions  the definitions
     * @param context      the context
     * @param pageDefaults the page defaults
     */
    protected AppPreferences(AppInfo definitions, Context context, StorageApi store, PortalProperty pageDefaults, ObjectStore secureStore) {
        this.definitions = definitions;
        this.context = context;
        this.store = store;
        this.pageDefaults = pageDefaults;
        this.secureStore = secureStore;
    }

    /**
     * Create app preferences.
     *
     * @param definitions  the definitions
     * @param context      the context
     * @param pageDefaults the page defaults
     * @return the app preferences
     */
    public static AppPreferences create(AppInfo definitions, Context context, StorageApi store, PortalProperty pageDefaults, ObjectStore secureStore) {
        return new AppPreferences(definitions, context, store, pageDefaults, secureStore);
    }

    /**
     * Gets device id.
     *
     * @return the device id
     */
    public String getDeviceId() {
        // An id counts as missing when it is null or empty, and either case leads to regeneration.
        String deviceId = (String) store.getOrDefault(String.class, "SP_DEVICE_ID", "");
        if (deviceId == null || deviceId.length() == 0) {
            // Passing true generates a new id even when SP_IS_DEVICE_ID_UPDATED is already true.
            // The value is then read back from the store, so the caller gets exactly what was
            // saved.
            refreshDeviceId(true);
            return (String) store.getOrDefault(String.class, "SP_DEVICE_ID", "");
        }
        return deviceId;
    }

    /**
     * Gets android id.
     *
     * @return the android id
     */
    public String getAndroidId() {
        String androidId;
        try {
            // This reads the platform ANDROID_ID. Any exception is logged and replaced by the
            // stored or freshly generated device id.
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (final Exception e) {
            LogFacade.logException(e);
            androidId = getDeviceId();
        }
        return androidId;
    }

    /**
     * Refresh device id.
     *
     * @param force regenerate even if already updated
     */
    public void refreshDeviceId(boolean force) {
        // The flag defaults to false, so the first call generates an id even when force is false.
        boolean exists = (Boolean) store.getOrDefault(Boolean.class, "SP_IS_DEVICE_ID_UPDATED", false);
        if (!exists || force) {
            // The id depends on the context and on definitions.isAutoRefresh().
            String deviceId = DeviceIds.getDeviceId(context, definitions.isAutoRefresh());
            // Both the id and the flag are written with putSecure, and the id is written first.
            store.putSecure(String.class, "SP_DEVICE_ID", deviceId);
            store.putSecure(Boolean.class, "SP_IS_DEVICE_ID_UPDATED", true);
            LogFacade.logUdid(deviceId);
        }
    }

    /**
     * Sets notification token.
     *
     * @param key the key
     */
    public void setNotificationToken(final String key) {
        store.putSecure(String.class, "SP_NOTIFICATION_TOKEN", key);
    }

    /**
     * Gets notification token.
     *
     * @return the notification token
     */
    public String getNotificationToken() {
        return (String) store.getOrDefault(String.class, "SP_NOTIFICATION_TOKEN", "");
    }

    public void setFcmToken(final String token) {

        // A null or empty token is ignored, so any token already stored is kept.
        if (StringUtils.isNotEmpty(token)) {
            store.putSecure(String.class, "SP_FCM_TOKEN", token);
        }
    }

    public String getFcmToken() {
        return (String) store.getOrDefault(String.class, "SP_FCM_TOKEN", "");
    }

    public void setFcmLastServerRegisterToken(final String token) {
        // As with setFcmToken, an empty token leaves the stored value unchanged.
        if (StringUtils.isNotEmpty(token)) {
            store.putSecure(String.class, "SP_FCM_LAST_SERVER_REGISTER_TOKEN", token);
        }
    }

    public String getFcmLastServerRegisterToken() {
        return (String) store.getOrDefault(String.class, "SP_FCM_LAST_SERVER_REGISTER_TOKEN", "");
    }

    public SymbolGroup getMyPageItems() {
        // Goes through getMyPageList, so a missing list is created from the defaults before its
        // first group is taken.
        return getMyPageList().getFirstGroup();
    }

    /**
     * Gets the my page list of the current owner, recreating it from the defaults
     * when missing or owned by someone else.
     *
     * @return the my page list
     */
    public SymbolGroupSet getMyPageList() {
        // The key includes the owner id, so with no owner stored it is "SP_USER_MY_PAGE_LIST_0".
        SymbolGroupSet myPageList = (SymbolGroupSet) store.getOrDefault(SymbolGroupSet.class, "SP_USER_MY_PAGE_LIST_" + getMyPageListOwner(), (SymbolGroupSet) null);
        // If the list stored under this key has a different ownerId, it is replaced by a default
        // list and its contents are lost.
        if (myPageList == null || !myPageList.getOwnerId().equals(getMyPageListOwner())) {
            // The default list is built from the current owner, the display name from definitions
            // and the my page defaults from pageDefaults.
            myPageList = SymbolGroupSet.create(getMyPageListOwner(), definitions.getDisplayName(), pageDefaults.getMyPageDefaults());
            store.putWithBackup(SymbolGroupSet.class, "SP_USER_MY_PAGE_LIST_" + getMyPageListOwner(), myPageList);
        }
        return myPageList;
    }

    public String getMyPageListOwner() {
        // Falls back to "0" when no owner has been stored.
        return (String) store.getOrDefault(String.class, "SP_USER_MY_PAGE_LIST_OWNER", "0");
    }

    public SymbolGroupSet saveMyPageList() {
        // Getting the list through getMyPageList creates it first if it is missing. That list is
        // then written back with backup under the current owner's key.
        final SymbolGroupSet myPageList = getMyPageList();
        final String userId = getMyPageListOwner();
        store.putWithBackup(SymbolGroupSet.class, "SP_USER_MY_PAGE_LIST_" + userId, myPageList);
        return myPageList;
    }

    public ColumnSelectionMap getSelectedColumnMap() {
        // Returns null when the key is unset. An empty map is then created and stored with backup,
        // so this method never returns null.
        ColumnSelectionMap columnMap = (ColumnSelectionMap) store.getOrDefault(ColumnSelectionMap.class, "PD_USER_SELECTED_COLUMN_MAP", (ColumnSelectionMap) null);
        if (columnMap == null) {
            columnMap = ColumnSelectionMap.create();
            store.putWithBackup(ColumnSelectionMap.class, "PD_USER_SELECTED_COLUMN_MAP", columnMap);
        }
        return columnMap;
    }

    public ColumnSelectionMap saveSelectedColumnMap() {
        // Writes back whatever getSelectedColumnMap returns, which creates the map if it is
        // missing.
        final ColumnSelectionMap columnMap = getSelectedColumnMap();
        store.putWithBackup(ColumnSelectionMap.class, "PD_USER_SELECTED_COLUMN_MAP", columnMap);
        return columnMap;
    }

    public SearchSuggestions getSymbolSuggestion() {
        // Unlike the page list and column map, the suggestions are written with a plain put and no
        // backup.
        SearchSuggestions searchSuggestion = store.get(SearchSuggestions.class, "SP_SYMBOL_SUGGESTION");
        if (searchSuggestion == null) {
            searchSuggestion = SearchSuggestions.create();
            store.put(SearchSuggestions.class, "SP_SYMBOL_SUGGESTION", searchSuggestion);
        }
        return searchSuggestion;
    }

    /**
     * Gets symbol search history.
     *
     * @return the symbol search history
     */
    public SearchHistory getSymbolSearchHistory() {
        // Same create-on-first-read pattern as the suggestions, also with a plain put.
        SearchHistory symbolSearchHistory = store.get(SearchHistory.class, "SP_SYMBOL_SEARCH_HISTORY");
        if (symbolSearchHistory == null) {
            symbolSearchHistory = SearchHistory.create();
            store.put(SearchHistory.class, "SP_SYMBOL_SEARCH_HISTORY", symbolSearchHistory);
        }
        return symbolSearchHistory;
    }

    /**
     * Gets license list.
     *
     * @return the license list
     */
    public MarketLevels getLicenseList() {
        // No default is created here, so this returns null until setLicenseList has stored a
        // value.
        return (MarketLevels) store.getOrDefault(MarketLevels.class, "SP_USER_LICENSE_LIST", (MarketLevels) null);
    }

    /**
     * Sets license list.
     *
     * @param list the list
     */
    public void setLicenseList(final MarketLevels list) {
        store.put(MarketLevels.class, "SP_USER_LICENSE_LIST", list);
    }


    public CheckStatusData getCheckStatusExtra() {
        // Check status data is kept in secureStore rather than store.
        CheckStatusData data = secureStore.get(CheckStatusData.class, "SP_CHECK_STATUS_EXTRA");
        if (data == null) {
            data = CheckStatusData.create();
            secureStore.put(CheckStatusData.class, "SP_CHECK_STATUS_EXTRA", data);
        }
        return data;
    }

    public void saveCheckStatusExtra() {
        // getCheckStatusExtra may itself create and store an empty object first. The result is
        // then written again under the same key.
        secureStore.put(CheckStatusData.class, "SP_CHECK_STATUS_EXTRA", getCheckStatusExtra());
    }


}
