/*
 * Builds and owns the core's configuration objects from a Context and a PortalSettings source, all
 * during construction. initialize reads the environment and the app's debuggable flag, opens a
 * StorageApi keyed by the package name plus an in-memory ObjectStore, and wires every settings
 * object on top of those shared stores. The getters hand back the stored references, and the
 * package's provider classes wrap them for injection. If either constructor argument is null,
 * initialize is skipped and every built field stays null or false.
 */
package com.mirovel.android.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;

import com.mirovel.android.core.configuration.AdPreferences;
import com.mirovel.android.core.configuration.AppInfo;
import com.mirovel.android.core.configuration.AppPreferences;
import com.mirovel.android.core.configuration.CacheTimestamps;
import com.mirovel.android.core.configuration.PortalProperty;
import com.mirovel.android.core.configuration.PortalSettings;
import com.mirovel.android.core.configuration.ServerUrls;
import com.mirovel.android.core.configuration.SymbolRepository;
import com.mirovel.android.core.configuration.TradeDefinitions;
import com.mirovel.android.core.configuration.TradeSession;
import com.mirovel.android.core.configuration.model.BuildEnvironment;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.utilities.storage.MemoryStore;
import com.mirovel.android.core.utilities.storage.ObjectStore;
import com.mirovel.android.core.utilities.storage.StorageApi;
import com.mirovel.android.core.utilities.storage.StorageManager;
import com.mirovel.android.core.utilities.request.RequestManager;
import com.mirovel.android.core.utilities.request.RequestScheduler;

public class MirovelCoreModule {
    protected BuildEnvironment urlMode;
    protected boolean debuggable;
    /**
     * Set to false by initialize and not changed elsewhere in this class.
     */
    protected boolean loaded;

    protected Context context;
    protected StorageApi appInfo;
    protected ObjectStore clock;

    protected AppInfo generalSettings;
    protected ServerUrls networkSettings;
    protected PortalProperty cacheSettings;
    protected TradeDefinitions featureSettings;
    protected AppPreferences sessionSettings;
    protected TradeSession requestSettings;
    protected SymbolRepository storageSettings;
    protected AdPreferences appSettings;
    protected CacheTimestamps endpointSettings;

    protected PortalSettings settingsSource;

    /**
     * Both arguments are stored even when null, so getContext and getSettingsSource reflect
     * exactly what was passed.
     */
    protected MirovelCoreModule(Context context, PortalSettings settingsSource) {
        this.context = context;
        this.settingsSource = settingsSource;
        // Returning early leaves every settings field null; the provider classes then throw
        // NullPointerException and MirovelCore.init fails when it reads networkSettings.
        if (context == null || settingsSource == null) {
            return;
        }
        initialize();
    }

    public static MirovelCoreModule create(Context context, PortalSettings settingsSource) {
        return new MirovelCoreModule(context, settingsSource);
    }

    protected void initialize() {
        urlMode = settingsSource.getEnvironment();
        // Tests only the FLAG_DEBUGGABLE bit of the application flags; other set bits do not
        // matter.
        debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        loaded = false;
        // appInfo and clock are created first because every settings object below takes appInfo
        // and most also take clock.
        appInfo = StorageManager.getInstance(context, context.getPackageName());
        clock = MemoryStore.create();
        generalSettings = AppInfo.create(
                context,
                appInfo,
                settingsSource.getApiKey(),
                settingsSource.getPlatform(),
                settingsSource.isDebug(),
                settingsSource.getDeviceId(),
                settingsSource.getExtraData(),
                settingsSource.getAppName(),
                settingsSource.getUserAgent()
        );

        networkSettings = ServerUrls.create(appInfo, urlMode, settingsSource.getUrlMap(), settingsSource.getModelMap(), settingsSource.getVerifyMode());

        // Creation order matters: cacheSettings and generalSettings feed sessionSettings,
        // featureSettings feeds requestSettings, and cacheSettings with storageSettings feed
        // endpointSettings, so moving a line above its inputs passes null.
        cacheSettings = PortalProperty.create(appInfo, clock, settingsSource.getTimeoutSeconds(), settingsSource.getRefreshInterval());
        featureSettings = TradeDefinitions.create(appInfo, clock, settingsSource.isVerificationEnabled());
        sessionSettings = AppPreferences.create(generalSettings, context, appInfo, cacheSettings, clock);
        requestSettings = TradeSession.create(featureSettings, appInfo, clock, settingsSource.getCacheTtl());
        storageSettings = SymbolRepository.create(appInfo, clock);
        endpointSettings = CacheTimestamps.create(cacheSettings, storageSettings, appInfo, clock);
        appSettings = AdPreferences.create(appInfo);

        // Runs once per module built with non-null arguments, so creating a second module bumps
        // the count again.
        generalSettings.incrementRunCount();

        // With the default LogcatSink, logging is on only when the app is debuggable and the tag
        // becomes the app label.
        LogFacade.configure(debuggable, generalSettings.getLabel());
    }

    public Context getContext() {
        return context;
    }

    public BuildEnvironment getUrlMode() {
        return urlMode;
    }

    public boolean isDebuggable() {
        return debuggable;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public StorageApi getAppInfo() {
        return appInfo;
    }

    public ObjectStore getClock() {
        return clock;
    }

    /**
     * Builds a new Handler bound to the main looper on every call rather than caching one.
     */
    public Handler getMainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    /**
     * Calls RequestManager.create with a fixed name on each call, so callers should not rely on
     * sharing one scheduler.
     */
    public RequestScheduler getLogger() {
        return RequestManager.create("MirovelCore");
    }

    public AppInfo getGeneralSettings() {
        return generalSettings;
    }

    public ServerUrls getNetworkSettings() {
        return networkSettings;
    }

    public PortalProperty getCacheSettings() {
        return cacheSettings;
    }

    public TradeDefinitions getFeatureSettings() {
        return featureSettings;
    }

    public AppPreferences getSessionSettings() {
        return sessionSettings;
    }

    public TradeSession getRequestSettings() {
        return requestSettings;
    }

    public SymbolRepository getStorageSettings() {
        return storageSettings;
    }

    public AdPreferences getAppSettings() {
        return appSettings;
    }

    public CacheTimestamps getEndpointSettings() {
        return endpointSettings;
    }

    public PortalSettings getSettingsSource() {
        return settingsSource;
    }

    /**
     * Returns false in this class; a subclass can override it.
     */
    public boolean isReleaseBuild() {
        return false;
    }
}
