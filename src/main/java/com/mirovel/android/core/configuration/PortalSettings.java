/*
 * Holds the portal connection settings: target environment, per-environment URL and model maps,
 * API key, platform, auth mode, security and verification switches, timing values and a few
 * identity strings. Instances come from PortalSettingsBuilder, whose build() calls the constructor
 * and then every setter here, so constructor values can be overwritten before the caller sees the
 * object. After building, the public setters let callers change the timing values, readiness,
 * debug, device id, extra data, app name and user agent.
 */
package com.mirovel.android.core.configuration;

import com.mirovel.android.core.configuration.model.BuildEnvironment;
import com.mirovel.android.core.configuration.model.StringMap;
import com.mirovel.android.core.utilities.request.AuthType;

import java.util.Map;

public class PortalSettings {

    private Map<BuildEnvironment, StringMap> modelMap;
    private Map<BuildEnvironment, String> urlMap;

    private BuildEnvironment environment;
    private String apiKey;
    /**
     * Always replaced by the platform constructor argument.
     */
    private String platform = "ANDROID";
    /**
     * cacheTtl, refreshInterval and timeoutSeconds stay 0 until their setters run; the builder
     * supplies 60, 15 and 15 unless overridden.
     */
    private int cacheTtl;
    private int refreshInterval;
    private int timeoutSeconds;
    private boolean verificationEnabled;
    private boolean secure;
    private boolean debug;
    private boolean ready;
    private String deviceId;

    private AuthType verifyMode;
    private String extraData;
    private String appName = "Sayfam";
    private String userAgent = "";

    protected PortalSettings(BuildEnvironment environment, Map<BuildEnvironment, String> urlMap, Map<BuildEnvironment, StringMap> modelMap, String apiKey, String platform, AuthType authType, boolean verificationEnabled, boolean secure) {
        super();

        this.secure = secure;
        this.environment = environment;
        this.urlMap = urlMap;
        this.modelMap = modelMap;
        this.apiKey = apiKey;
        this.platform = platform;
        this.verifyMode = authType;
        this.verificationEnabled = verificationEnabled;
        // build() later calls setReady, setDebug and setExtraData with the builder's values, so
        // these three assignments only last for objects made by calling the constructor directly.
        this.ready = true;
        this.debug = false;
        this.extraData = "";
    }


    public static PortalSettingsBuilder builder() {
        return new PortalSettingsBuilder();
    }


    public BuildEnvironment getEnvironment() {
        return environment;
    }

    /**
     * Returns the map object handed to the constructor, with no copy made here, so changes made
     * through it show up in these settings.
     */
    public Map<BuildEnvironment, String> getUrlMap() {
        return urlMap;
    }

    public Map<BuildEnvironment, StringMap> getModelMap() {
        return modelMap;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getPlatform() {
        return platform;
    }

    public int getCacheTtl() {
        return cacheTtl;
    }

    public boolean isVerificationEnabled() {
        return verificationEnabled;
    }

    public boolean isSecure() {
        return secure;
    }

    public void setCacheTtl(int cacheTtl) {
        this.cacheTtl = cacheTtl;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public void setTimeoutSeconds(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public AuthType getVerifyMode() {
        return verifyMode;
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * Returns this for chaining, like setDeviceId and setExtraData; the other setters return void.
     */
    public PortalSettings setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public PortalSettings setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public String getExtraData() {
        return extraData;
    }

    public PortalSettings setExtraData(String extraData) {
        this.extraData = extraData;
        return this;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
}
