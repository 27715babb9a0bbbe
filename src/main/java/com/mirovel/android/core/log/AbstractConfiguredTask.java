/*
 * Extends AbstractRequest with settings objects that answer its hooks: API code, authorization,
 * device id, device info and client version come from AppInfo, ServerUrls and AppPreferences,
 * while timeouts and status texts come from PortalProperty. The full constructor passes the four
 * helper objects up to AbstractRequest and stores the settings; the no-argument form leaves every
 * field null, so the fields must be set before any hook runs. Generic getters let subclasses read
 * a settings object as its own subtype without a cast.
 */
package com.mirovel.android.core.log;

import com.squareup.okhttp.OkHttpClient;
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
import com.mirovel.android.core.utilities.request.AbstractRequest;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.utilities.request.SslHelper;
import com.mirovel.android.core.utilities.transport.XmlPayloadParser;
import com.mirovel.android.core.utilities.transport.XorJsonExtractor;

public abstract class AbstractConfiguredTask extends AbstractRequest {
    AppInfo appInfo;
    ServerUrls serverUrls;
    AppPreferences appPreferences;
    TradeSession tradeSession;
    TradeDefinitions tradeDefinitions;
    PortalProperty portalProperty;
    SymbolRepository symbolRepository;
    StorageApi storageApi;
    ObjectStore objectStore;
    CacheTimestamps cacheTimestamps;
    PortalSettings portalSettings;

    /**
     * cacheTimestamps has no parameter here, so after this constructor getCacheTimestamps returns
     * null until the field is assigned directly.
     */
    public AbstractConfiguredTask(OkHttpClient httpUtils, SslHelper searchManager,
                                  XorJsonExtractor jsUtils, XmlPayloadParser xmlUtils,
                                  AppInfo appInfo,
                                  ServerUrls serverUrls,
                                  AppPreferences appPreferences,
                                  TradeSession tradeSession,
                                  TradeDefinitions tradeDefinitions,
                                  PortalProperty portalProperty,
                                  SymbolRepository symbolRepository,
                                  StorageApi storageApi,
                                  ObjectStore objectStore,
                                  PortalSettings portalSettings) {

        super(httpUtils, searchManager, jsUtils, xmlUtils);
        this.appInfo = appInfo;
        this.serverUrls = serverUrls;
        this.appPreferences = appPreferences;
        this.tradeSession = tradeSession;
        this.tradeDefinitions = tradeDefinitions;
        this.portalProperty = portalProperty;
        this.symbolRepository = symbolRepository;
        this.storageApi = storageApi;
        this.objectStore = objectStore;
        this.portalSettings = portalSettings;
    }

    public AbstractConfiguredTask() {
    }

    @Override
    protected long getReadTimeout() {
        // Read timeout follows PortalProperty's poll interval and connect timeout its retry limit;
        // each call reads the current value.
        return getPortalProperty().getPollIntervalSeconds();
    }

    @Override
    protected long getConnectTimeout() {
        return getPortalProperty().getRetryLimit();
    }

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

    @Override
    protected String getDeviceInfo() {
        // Device info is AppInfo's code, and client version is its version name.
        return this.appInfo.getCode();
    }

    @Override
    protected String getClientVersion() {
        return this.appInfo.getVersionName();
    }

    @Override
    protected String getStatusText(FailureKind kind) {
        // Looks up the label list using the failure kind's message as the key, so each kind needs
        // an entry under that exact message.
        return getPortalProperty().getLabelList().get(kind.getMessage());
    }

    @Override
    protected String getRequestBody() {
        // Goes through getAppInfo rather than the field, so a subclass overriding getAppInfo
        // changes the body too.
        return getAppInfo().getExtraInfo();
    }

    /**
     * Unchecked cast: T is chosen by the caller's target type, and a mismatch surfaces as
     * ClassCastException where the result is assigned.
     */
    public <T extends AppInfo> T getAppInfo() {
        return (T) appInfo;
    }

    public <T extends ServerUrls> T getServerUrls() {
        return (T) serverUrls;
    }

    public <T extends AppPreferences> T getAppPreferences() {
        return (T) appPreferences;
    }

    public <T extends TradeSession> T getTradeSession() {
        return (T) tradeSession;
    }

    public <T extends PortalProperty> T getPortalProperty() {
        return (T) portalProperty;
    }

    public StorageApi getStorageApi() {
        return storageApi;
    }

    public <T extends SymbolRepository> T getSymbolRepository() {
        return (T) symbolRepository;
    }

    public <T extends TradeDefinitions> T getTradeDefinitions() {
        return (T) tradeDefinitions;
    }

    public <T extends CacheTimestamps> T getCacheTimestamps() {
        return (T) cacheTimestamps;
    }

    public <T extends PortalSettings> T getPortalSettings() {
        return (T) portalSettings;
    }
}
