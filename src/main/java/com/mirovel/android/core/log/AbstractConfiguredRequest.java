/*
 * Supplies the credentials and limits a BaseRequestTask asks for from settings objects: API code
 * from AppInfo, authorization from ServerUrls, device id from AppPreferences, plus fixed timeouts.
 * No constructor here sets the fields, so they must be assigned before a request reads them.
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
import com.mirovel.android.core.utilities.request2.BaseRequestTask;

public abstract class AbstractConfiguredRequest extends BaseRequestTask {
    AppInfo appInfo;
    ServerUrls serverUrls;
    AppPreferences appPreferences;
    TradeSession tradeSession;
    PortalProperty portalProperty;
    SymbolRepository symbolRepository;
    StorageApi storageApi;
    ObjectStore objectStore;

    @Override
    protected String getApiCode() {
        return appInfo.getApiCode();
    }

    @Override
    protected String getAuthorization() {
        return serverUrls.getCloudAuth();
    }

    @Override
    protected String getDeviceId() {
        return appPreferences.getDeviceId();
    }

    public ServerUrls getServerUrls() {
        return serverUrls;
    }

    @Override
    protected long getReadTimeout() {
        // Fixed at 15 for both read and connect, unlike AbstractConfiguredTask, which reads its
        // timeouts from PortalProperty.
        return 15L;
    }

    @Override
    protected long getConnectTimeout() {
        return 15L;
    }
}
