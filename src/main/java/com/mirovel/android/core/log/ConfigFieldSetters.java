/*
 * Static helpers that write configuration and storage objects straight into the fields of an
 * AbstractConfiguredTask, which sits in this package. Each of the eleven setters assigns one field
 * without checks, so null is stored as given and any earlier value is overwritten. Each inject
 * overload forwards to the setter for its parameter type. Setter names do not match what they
 * store: setRegion stores the SymbolRepository and setLimits stores the AppPreferences. Pick a
 * setter by its parameter type.
 */
package com.mirovel.android.core.log;

import com.mirovel.android.core.configuration.AppInfo;
import com.mirovel.android.core.configuration.AppPreferences;
import com.mirovel.android.core.configuration.CacheTimestamps;
import com.mirovel.android.core.configuration.PortalProperty;
import com.mirovel.android.core.configuration.PortalSettings;
import com.mirovel.android.core.configuration.ServerUrls;
import com.mirovel.android.core.configuration.SymbolRepository;
import com.mirovel.android.core.configuration.TradeDefinitions;
import com.mirovel.android.core.configuration.TradeSession;
import com.mirovel.android.core.utilities.storage.ObjectStore;
import com.mirovel.android.core.utilities.storage.StorageApi;

public final class ConfigFieldSetters {
    /**
     * Stores the AppInfo, despite the name.
     */
    public static void setSettings(AbstractConfiguredTask task, AppInfo appInfo) {
        task.appInfo = appInfo;
    }

    public static void setPreferences(AbstractConfiguredTask task, ServerUrls serverUrls) {
        task.serverUrls = serverUrls;
    }

    public static void setLimits(AbstractConfiguredTask task, AppPreferences appPreferences) {
        task.appPreferences = appPreferences;
    }

    public static void setSchedule(AbstractConfiguredTask task, TradeSession tradeSession) {
        task.tradeSession = tradeSession;
    }

    public static void setDisplay(AbstractConfiguredTask task, TradeDefinitions tradeDefinitions) {
        task.tradeDefinitions = tradeDefinitions;
    }

    public static void setAlerts(AbstractConfiguredTask task, PortalProperty portalProperty) {
        task.portalProperty = portalProperty;
    }

    public static void setRegion(AbstractConfiguredTask task, SymbolRepository symbolRepository) {
        task.symbolRepository = symbolRepository;
    }

    public static void setAccount(AbstractConfiguredTask task, CacheTimestamps cacheTimestamps) {
        task.cacheTimestamps = cacheTimestamps;
    }

    public static void setStorageApi(AbstractConfiguredTask task, StorageApi storageApi) {
        task.storageApi = storageApi;
    }

    public static void setObjectStore(AbstractConfiguredTask task, ObjectStore objectStore) {
        task.objectStore = objectStore;
    }

    public static void setExtras(AbstractConfiguredTask task, PortalSettings portalSettings) {
        task.portalSettings = portalSettings;
    }

    /**
     * Java chooses the overload from the argument's declared type. A bare null argument matches
     * every overload and does not compile.
     */
    public static void inject(AbstractConfiguredTask task, AppInfo appInfo) {
        setSettings(task, appInfo);
    }

    public static void inject(AbstractConfiguredTask task, ServerUrls serverUrls) {
        setPreferences(task, serverUrls);
    }

    public static void inject(AbstractConfiguredTask task, AppPreferences appPreferences) {
        setLimits(task, appPreferences);
    }

    public static void inject(AbstractConfiguredTask task, TradeSession tradeSession) {
        setSchedule(task, tradeSession);
    }

    public static void inject(AbstractConfiguredTask task, TradeDefinitions tradeDefinitions) {
        setDisplay(task, tradeDefinitions);
    }

    public static void inject(AbstractConfiguredTask task, PortalProperty portalProperty) {
        setAlerts(task, portalProperty);
    }

    public static void inject(AbstractConfiguredTask task, SymbolRepository symbolRepository) {
        setRegion(task, symbolRepository);
    }

    public static void inject(AbstractConfiguredTask task, CacheTimestamps cacheTimestamps) {
        setAccount(task, cacheTimestamps);
    }

    public static void inject(AbstractConfiguredTask task, StorageApi storageApi) {
        setStorageApi(task, storageApi);
    }

    public static void inject(AbstractConfiguredTask task, ObjectStore objectStore) {
        setObjectStore(task, objectStore);
    }

    public static void inject(AbstractConfiguredTask task, PortalSettings portalSettings) {
        setExtras(task, portalSettings);
    }
}
