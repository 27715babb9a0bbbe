/*
 * Holds one process-wide MirovelCoreModule in static fields and exposes settings objects through a
 * PortalDependencies instance created at init. init must run once before getModule, getPortal or
 * any settings getter; until then those throw IllegalStateException, and a second init throws as
 * well. getTaskRunner differs: it builds a RequestFactory on demand, so it works before init,
 * using whatever error listener was stored, or null if none.
 */
package com.mirovel.android.core;

import android.content.Context;

import com.mirovel.android.core.configuration.AppInfo;
import com.mirovel.android.core.configuration.AppPreferences;
import com.mirovel.android.core.configuration.PortalProperty;
import com.mirovel.android.core.configuration.ServerUrls;
import com.mirovel.android.core.configuration.SymbolRepository;
import com.mirovel.android.core.configuration.TradeDefinitions;
import com.mirovel.android.core.configuration.TradeSession;
import com.mirovel.android.core.configuration.model.BuildEnvironment;
import com.mirovel.android.core.modulesportal.push.PortalDependencies;
import com.mirovel.android.core.utilities.storage.ObjectStore;
import com.mirovel.android.core.utilities.request.RequestErrorListener;
import com.mirovel.android.core.utilities.request.RequestFactory;

public class MirovelCore {
    private static MirovelCoreModule module;
    private static RequestFactory taskRunner;
    private static PortalDependencies portal;
    private static Context appContext;
    private static RequestErrorListener taskRunnerConfig;

    public static void init(MirovelCoreModule module) {
        // Leaves task runner and error listener null, so getTaskRunner later builds a
        // RequestFactory with a null listener.
        init(module, null, null);
    }

    public static void init(MirovelCoreModule module, RequestFactory taskRunner, RequestErrorListener taskRunnerConfig) {
        // Validation runs before the already-initialized check, so an invalid module throws its
        // own message even on a repeat call; it reads module.networkSettings, so the module must
        // have run initialize.
        validateUrlMode(module.urlMode, module.debuggable, module.networkSettings.getEnvironmentName());
        if (MirovelCore.module != null) {
            throw new IllegalStateException("MirovelCore already initialized");
        }
        MirovelCore.module = module;
        MirovelCore.taskRunner = taskRunner;
        // Keeps the application context rather than the one given, so an Activity passed in is not
        // retained here.
        MirovelCore.appContext = module.getContext().getApplicationContext();
        portal = PortalDependencies.create();
        MirovelCore.taskRunnerConfig = taskRunnerConfig;
    }

    public static MirovelCoreModule getModule() {
        if (module == null) {
            throw new IllegalStateException("MirovelCore is not initialized. Use, 'MirovelCore.init(mirovelCoreModule)'");
        }
        return module;
    }

    public static RequestFactory getTaskRunner() {
        if (taskRunner == null) {
            // Created on first call from the stored listener and cached; later calls return the
            // same instance.
            taskRunner = new RequestFactory(taskRunnerConfig);
        }
        return taskRunner;
    }

    public static PortalDependencies getPortal() {
        if (portal == null) {
            throw new IllegalStateException("MirovelCore is not initialized. Use, 'MirovelCore.init(mirovelCoreModule)'");
        }
        return portal;
    }

    public static PortalProperty getCacheSettings() {
        return getPortal().getSettingsProvider();
    }

    public static AppInfo getGeneralSettings() {
        return getPortal().getPageProvider();
    }

    public static SymbolRepository getStorageSettings() {
        return getPortal().getSymbolProvider();
    }

    public static TradeDefinitions getFeatureSettings() {
        return getPortal().getDeviceProvider();
    }

    public static ServerUrls getEndpointSettings() {
        return getPortal().getUserProvider();
    }

    public static AppPreferences getSessionSettings() {
        return getPortal().getStateProvider();
    }

    public static TradeSession getRequestSettings() {
        return getPortal().getDispatcherProvider();
    }

    public static ObjectStore getDeviceUtils() {
        return getPortal().getUtilsProvider();
    }

    public static boolean isInitialized() {
        // True only after init, since module and portal are both set there.
        return module != null && portal != null;
    }

    /**
     * Example: a non-debuggable environment in an app whose manifest sets debuggable throws the
     * first error; a debuggable environment passes either way. A null environment name from the
     * network settings throws the second.
     */
    private static void validateUrlMode(BuildEnvironment environment, boolean debuggable, String url) {
        if (!environment.isDebuggable() && debuggable) {
            throw new IllegalStateException("URLMode " + environment.name() + " is not allowed debuggable");
        }

        if (url == null) {
            throw new IllegalStateException("Settings url is not provided for current url mode: " + environment);
        }
    }
}
