/*
 * Collects portal settings through chained with-methods and turns them into a PortalSettings in
 * build(). Only the environment, URL map, models, API key, secure flag, the three timing values
 * and extra data can be set here. Platform, auth mode, verification, debug, ready, device id, app
 * name and user agent always go out with the defaults below and can only be changed on the built
 * object.
 */
package com.mirovel.android.core.configuration;

import com.mirovel.android.core.configuration.model.BuildEnvironment;
import com.mirovel.android.core.configuration.model.StringMap;
import com.mirovel.android.core.utilities.request.AuthType;

import java.util.HashMap;
import java.util.Map;

public class PortalSettingsBuilder {
    private BuildEnvironment environment;
    private String apiKey;
    private String extraData;

    /**
     * Builder-owned map that withModel fills; build() passes this same map, so two builds from one
     * builder share it.
     */
    private Map<BuildEnvironment, StringMap> modelMap = new HashMap<>();
    private Map<BuildEnvironment, String> urlMap = new HashMap<>();

    private AuthType verifyMode = AuthType.VERIFY;
    private String platform = "ANDROID";

    private int cacheTtl = 60;
    private int refreshInterval = 15;
    private int timeoutSeconds = 15;

    private String appName = "Sayfam";
    private String userAgent = "";

    private boolean verificationEnabled = false;
    private boolean secure = false;
    private boolean debug;
    private boolean ready;
    private String deviceId;

    public PortalSettingsBuilder withEnvironment(BuildEnvironment environment) {
        this.environment = environment;
        return this;
    }

    public PortalSettingsBuilder withUrlMap(Map<BuildEnvironment, String> urlMap) {
        // Replaces the default empty map entirely; the given map itself is what the built settings
        // hold.
        this.urlMap = urlMap;
        return this;
    }

    public PortalSettingsBuilder withModel(BuildEnvironment env, StringMap stringMap) {
        // One entry per environment; a second call for the same environment replaces the earlier
        // model.
        this.modelMap.put(env, stringMap);
        return this;
    }

    public PortalSettingsBuilder withApiKey(String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public PortalSettingsBuilder withSecure(boolean secure) {
        this.secure = secure;
        return this;
    }

    public PortalSettingsBuilder withCacheTtl(int cacheTtl) {
        this.cacheTtl = cacheTtl;
        return this;
    }

    public PortalSettingsBuilder withRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
        return this;
    }

    public PortalSettingsBuilder withTimeoutSeconds(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
        return this;
    }

    public PortalSettingsBuilder withExtraData(String extraData) {
        this.extraData = extraData;
        return this;
    }

    public PortalSettings build() {
        PortalSettings settings = new PortalSettings(environment, urlMap, modelMap, apiKey, platform, verifyMode, verificationEnabled, secure);

        settings.setCacheTtl(cacheTtl);
        settings.setRefreshInterval(refreshInterval);
        settings.setTimeoutSeconds(timeoutSeconds);
        // ready has no with-method and is never assigned, so every built instance gets false here,
        // overriding the true the constructor set.
        settings.setReady(ready);
        settings.setDebug(debug);
        settings.setDeviceId(deviceId);
        // extraData is still null unless withExtraData ran, and that null replaces the empty
        // string the constructor set.
        settings.setExtraData(extraData);
        settings.setAppName(appName);
        settings.setUserAgent(userAgent);

        return settings;
    }


}
