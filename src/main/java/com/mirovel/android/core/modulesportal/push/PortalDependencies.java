/*
 * Bundles the collaborators and two flags taken from the core module. PortalDependenciesFactory
 * fills it through the protected constructor, and the getters only return what was stored. The
 * getter names do not follow the field names, so check each getter's return type to see which
 * object it hands back. There are no setters, so the values are fixed once the object is built.
 */
package com.mirovel.android.core.modulesportal.push;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.AppInfo;
import com.mirovel.android.core.configuration.AppPreferences;
import com.mirovel.android.core.configuration.PortalProperty;
import com.mirovel.android.core.configuration.TradeDefinitions;
import com.mirovel.android.core.configuration.TradeSession;
import com.mirovel.android.core.configuration.PortalSettings;
import com.mirovel.android.core.configuration.ServerUrls;
import com.mirovel.android.core.configuration.SymbolRepository;
import com.mirovel.android.core.configuration.model.BuildEnvironment;
import com.mirovel.android.core.utilities.storage.ObjectStore;
import com.mirovel.android.core.utilities.storage.StorageApi;

public class PortalDependencies {

    private PortalProperty configProvider;
    private AppInfo settingsProvider;
    private TradeDefinitions pageProvider;
    private TradeSession deviceProvider;
    private ServerUrls userProvider;
    private AppPreferences stateProvider;
    private StorageApi dispatcherProvider;
    private ObjectStore utilsProvider;
    private SymbolRepository symbolProvider;
    private BuildEnvironment appSettings;
    private PortalSettings storeProvider;
    private boolean isFirstRun;
    private boolean isDebug;

    /**
     * The parameters are positional. All the types are distinct except the two trailing booleans,
     * so only their order tells isFirstRun apart from isDebug.
     */
    protected PortalDependencies(PortalProperty configProvider, AppInfo settingsProvider, TradeDefinitions pageEnsurer,
                                 TradeSession deviceProvider, ServerUrls userProvider, AppPreferences configManager,
                                 StorageApi dispatcherProvider, ObjectStore utilsProvider, SymbolRepository symbolProvider,
                                 BuildEnvironment appSettings, PortalSettings storeProvider, boolean isFirstRun,
                                 boolean isDebug) {
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
        this.pageProvider = pageEnsurer;
        this.deviceProvider = deviceProvider;
        this.userProvider = userProvider;
        this.stateProvider = configManager;
        this.dispatcherProvider = dispatcherProvider;
        this.utilsProvider = utilsProvider;
        this.symbolProvider = symbolProvider;
        this.appSettings = appSettings;
        this.storeProvider = storeProvider;
        this.isFirstRun = isFirstRun;
        this.isDebug = isDebug;
    }

    /**
     * Takes the core module from MirovelCore; the builder throws IllegalStateException if that
     * module is missing.
     */
    public static PortalDependencies create() {
        return PortalDependenciesFactory.builder()
                .setAppComponent(MirovelCore.getModule())
                .build()
                .create();

    }

    /**
     * Returns the PortalProperty passed as the first constructor argument.
     */
    public PortalProperty getSettingsProvider() {
        return this.configProvider;
    }

    /**
     * Returns the AppInfo passed as the second constructor argument.
     */
    public AppInfo getPageProvider() {
        return this.settingsProvider;
    }

    /**
     * Returns the TradeDefinitions passed as the third constructor argument.
     */
    public TradeDefinitions getDeviceProvider() {
        return this.pageProvider;
    }

    /**
     * Returns the ServerUrls passed as the fifth constructor argument.
     */
    public ServerUrls getUserProvider() {
        return this.userProvider;
    }

    /**
     * Returns the AppPreferences passed as the sixth constructor argument.
     */
    public AppPreferences getStateProvider() {
        return this.stateProvider;
    }

    /**
     * Returns the TradeSession passed as the fourth constructor argument.
     */
    public TradeSession getDispatcherProvider() {
        return this.deviceProvider;
    }

    /**
     * Returns the ObjectStore passed as the eighth constructor argument.
     */
    public ObjectStore getUtilsProvider() {
        return this.utilsProvider;
    }

    /**
     * Returns the SymbolRepository passed as the ninth constructor argument.
     */
    public SymbolRepository getSymbolProvider() {
        return this.symbolProvider;
    }

    /**
     * Returns the PortalSettings passed as the eleventh constructor argument.
     */
    public PortalSettings getStoreProvider() {
        return this.storeProvider;
    }

}
