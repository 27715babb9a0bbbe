/*
 * Static helpers that assign configuration and storage objects straight into the fields of an
 * AbstractConfiguredRequest, which sits in this package. There are eight setters and no inject
 * overloads. Each replaces its field without checks, null included. Setter names do not match what
 * they store: setSchedule stores the TradeSession and setAlerts stores the PortalProperty. Choose
 * a setter by its parameter type.
 */
package com.mirovel.android.core.log;

import com.mirovel.android.core.configuration.AppInfo;
import com.mirovel.android.core.configuration.AppPreferences;
import com.mirovel.android.core.configuration.PortalProperty;
import com.mirovel.android.core.configuration.ServerUrls;
import com.mirovel.android.core.configuration.SymbolRepository;
import com.mirovel.android.core.configuration.TradeSession;
import com.mirovel.android.core.utilities.storage.ObjectStore;
import com.mirovel.android.core.utilities.storage.StorageApi;

public final class FieldSetters {
    public static void setSettings(AbstractConfiguredRequest request, AppInfo appInfo) {
        request.appInfo = appInfo;
    }

    public static void setPreferences(AbstractConfiguredRequest request, ServerUrls serverUrls) {
        request.serverUrls = serverUrls;
    }

    public static void setLimits(AbstractConfiguredRequest request, AppPreferences appPreferences) {
        request.appPreferences = appPreferences;
    }

    public static void setSchedule(AbstractConfiguredRequest request, TradeSession tradeSession) {
        request.tradeSession = tradeSession;
    }

    public static void setAlerts(AbstractConfiguredRequest request, PortalProperty portalProperty) {
        request.portalProperty = portalProperty;
    }

    public static void setRegion(AbstractConfiguredRequest request, SymbolRepository symbolRepository) {
        request.symbolRepository = symbolRepository;
    }

    public static void setStorageApi(AbstractConfiguredRequest request, StorageApi storageApi) {
        request.storageApi = storageApi;
    }

    public static void setObjectStore(AbstractConfiguredRequest request, ObjectStore objectStore) {
        request.objectStore = objectStore;
    }
}
