/*
 * Resolves server endpoints and keys by name, choosing between a StringMap built in for the
 * current build environment and a StringMap kept in storage under SP_CONNECTION_URLS. RELEASE and
 * RELEASE_DEBUG prefer the stored map and fall back to the built-in one; every other environment
 * does the reverse. The named getters are thin wrappers over getConfigValue. A few add a fallback
 * key, and two pass the value through StringCrypto.xorString.
 */
package com.mirovel.android.core.configuration;

import com.mirovel.android.core.configuration.model.BuildEnvironment;
import com.mirovel.android.core.configuration.model.StringMap;
import com.mirovel.android.core.utilities.crypto.StringCrypto;
import com.mirovel.android.core.utilities.storage.StorageApi;
import com.mirovel.android.core.utilities.text.StringUtils;
import com.mirovel.android.core.utilities.request.AuthType;

import java.util.Map;

public class ServerUrls {

    private BuildEnvironment environment;
    private Map<BuildEnvironment, String> names;
    private Map<BuildEnvironment, StringMap> urlsByEnvironment;
    private StorageApi store;
    private AuthType settings;

    private ServerUrls(StorageApi store, BuildEnvironment environment,
                       Map<BuildEnvironment, String> names,
                       Map<BuildEnvironment, StringMap> urlsByEnvironment,
                       AuthType settings) {
        this.environment = environment;
        this.names = names;
        this.urlsByEnvironment = urlsByEnvironment;
        this.store = store;
        this.settings = settings;
    }

    public static ServerUrls create(StorageApi store, BuildEnvironment environment,
                                    Map<BuildEnvironment, String> names,
                                    Map<BuildEnvironment, StringMap> urlsByEnvironment,
                                    AuthType settings) {
        return new ServerUrls(store, environment, names, urlsByEnvironment, settings);
    }

    public String getEnvironmentName() {
        // Returns null when names has no entry for the current environment.
        return names.get(environment);
    }

    public String getVertxUrl() {
        // Uses vertxURL unless it is null, empty or the text "null" in any case. For example,
        // "NULL" makes this return getDataUrl().
        return getConfigValue("vertxURL") != null && !getConfigValue("vertxURL").isEmpty() && !getConfigValue("vertxURL").equalsIgnoreCase("null") ? getConfigValue("vertxURL") : getDataUrl();
    }

    public String getDataUrl() {
        return getConfigValue("dataURL");
    }

    public String getTradeUrl() {
        return getConfigValue("tradeURL");
    }

    public String getTradeServerKey() {
        return getConfigValue("tradeServerKey");
    }

    public String getCloudUrl() {
        return getConfigValue("cloudURL");
    }

    public String getHistoricalUrl() {
        return getConfigValue("historicalURL");
    }

    public String getAlertUrl() {
        String alertUrlFCM = getConfigValue("alertURLFCM");
        // A non-empty alertURLFCM takes priority; otherwise the value of alertURL is returned.
        return alertUrlFCM != null && !alertUrlFCM.isEmpty() ? alertUrlFCM : getConfigValue("alertURL");
    }

    public String getAlertAuth() {
        // The stored alertAuth value is not returned as is; it passes through
        // StringCrypto.xorString first.
        return StringCrypto.xorString(getConfigValue("alertAuth"));
    }

    public String getAlertApiCode() {
        return getConfigValue("alertApicode");
    }

    public String getRegisterUrl() {
        return getConfigValue("registerURL");
    }

    public String getCloudAuth() {
        // Like getAlertAuth, the cloudAuth value passes through StringCrypto.xorString.
        return StringCrypto.xorString(getConfigValue("cloudAuth"));
    }

    public String getBistWarningUrl() {
        return getConfigValue("bistWarningURL");
    }

    public String getLicenseUrl() {
        return getConfigValue("licenseURL");
    }

    public String getAboutUrl() {
        return getConfigValue("aboutURL");
    }


    public AuthType getSettings() {
        return settings;
    }

    public String getConfigValue(String nameOfConfig) {
        String configValue;
        // For example, in RELEASE, if the stored map has no "dataURL", the built-in map for
        // RELEASE supplies it.
        if (environment == BuildEnvironment.RELEASE || environment == BuildEnvironment.RELEASE_DEBUG) {
            configValue = getConnectionUrls().getValue(nameOfConfig);
            if (StringUtils.isEmpty(configValue)) {
                // An environment with no built-in map yields "" instead of a null lookup.
                configValue = urlsByEnvironment.get(environment) != null ? urlsByEnvironment.get(environment).getValue(nameOfConfig) : "";
            }
        } else {
            // Non-release builds consult their built-in map first and use the stored map only when
            // this gives an empty value.
            configValue = urlsByEnvironment.get(environment) != null ? urlsByEnvironment.get(environment).getValue(nameOfConfig) : "";
            if (StringUtils.isEmpty(configValue)) {
                configValue = getConnectionUrls().getValue(nameOfConfig);
            }
        }
        return configValue;
    }

    private StringMap getConnectionUrls() {
        // The first access creates and stores an empty map, so both branches of getConfigValue
        // always get a map to query.
        StringMap map = store.get(StringMap.class, "SP_CONNECTION_URLS");
        if (map == null) {
            map = StringMap.create();
            store.put(StringMap.class, "SP_CONNECTION_URLS", map);
        }
        return map;
    }

}
