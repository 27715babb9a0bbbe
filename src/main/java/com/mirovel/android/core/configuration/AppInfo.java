/*
 * Captures facts about the running Android app once, at construction: package name, label, version
 * code and name, SDK level and debuggable flag. It keeps them alongside the codes, token and texts
 * passed to create and serves all of them through plain getters. The remaining methods read and
 * write persistent markers in the shared StorageApi: the settings version stored for an app
 * version, whether initialization ran for this version, and a run counter. The version checks
 * compare those stored integers with the versionCode read here, so an app upgrade changes their
 * results without anything being cleared.
 */
package com.mirovel.android.core.configuration;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;

import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.utilities.date.DateTime;
import com.mirovel.android.core.utilities.date.DateUtils;
import com.mirovel.android.core.utilities.storage.StorageApi;

public class AppInfo {

    private StorageApi store;

    private String code;
    private String apiCode;
    private String packageName;
    private String label;
    private int versionCode;
    private String versionName;

    private int sdkVersion;
    private int platformId;
    private boolean debuggable;
    private boolean autoRefresh;
    private boolean enabled;

    private String token;
    private String secret;
    private String displayName = "Sayfam";
    private String extraInfo = "";


    private AppInfo() {

    }

    private AppInfo(Context context, StorageApi store, String apiCode, String code, boolean autoRefresh, String secret, String token, String displayName, String extraInfo) {

        // Tests the FLAG_DEBUGGABLE bit of the manifest flags, so the value follows how the APK
        // was built rather than any argument.
        debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        this.apiCode = apiCode;
        this.code = code;
        this.sdkVersion = Build.VERSION.SDK_INT;
        // Fixed to 3 for every instance; no argument sets it.
        this.platformId = 3;
        this.packageName = context.getPackageName();
        this.label = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        this.store = store;
        this.autoRefresh = autoRefresh;
        this.secret = secret;
        this.displayName = displayName;
        this.token = token;
        this.extraInfo = extraInfo;

        try {
            versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            // Keeps only digits and dots, so a version name such as "2.5.1-beta" becomes "2.5.1".
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName.replaceAll("[^0-9.]", "");
        } catch (Exception e) {
            // Any failure above falls back to code 1 and name "1.0" instead of propagating. That
            // includes a lookup error or a null versionName reaching replaceAll.
            LogFacade.logException("AppInfo", e);
            versionCode = 1;
            versionName = "1.0";
        }


        Log.d("AppInfo", "Name: " + label);
        Log.d("AppInfo", "ApiCode: " + apiCode);
        Log.d("AppInfo", "Android ApiLevel: " + sdkVersion);
        Log.d("AppInfo", "PackageName: " + packageName);
        Log.d("AppInfo", "VersionCode: " + versionCode);
        Log.d("AppInfo", "VersionName: " + versionName);
    }


    public static AppInfo create(Context context, StorageApi store, String apiCode, String code, boolean autoRefresh, String secret, String token, String displayName, String extraInfo) {
        return new AppInfo(context, store, apiCode, code, autoRefresh, secret, token, displayName, extraInfo);
    }

    public String getLabel() {
        return label;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getApiCode() {
        return apiCode;
    }

    public String getCode() {
        return code;
    }

    public int getSdkVersion() {
        return sdkVersion;
    }

    public int getStoredSettingsVersion() {

        // Settings saved under a different versionCode count as absent. For example, a stored code
        // of 41 with a running code of 42 yields 0, whatever SP_SETTINGS_VERSION holds.
        if (versionCode != getStoredSettingsVersionCode()) {
            return 0; // Stored settings belong to another app version
        }

        return store.getOrDefault(Integer.class, "SP_SETTINGS_VERSION", 0);
    }

    public int getStoredSettingsVersionCode() {
        return store.getOrDefault(Integer.class, "SP_SETTINGS_VERSION_CODE", 0);
    }

    public int getStoredSymbolVersion() {
        return store.getOrDefault(Integer.class, "SP_SYMBOL_VERSION", 0);
    }

    public DateTime getServerTime() {
        return DateUtils.parse(store.get(String.class, "SP_SERVER_TIME"), "", DateUtils.now());
    }

    public String getToken() {
        return token;
    }

    /**
     * The reference text sent with a non-customer registration: the app-supplied extra data
     * (PortalSettingsBuilder.withExtraData), the same value as getToken.
     */
    public String getReferenceText() {
        return token;
    }

    public boolean isApplicationInitialized() {
        // True once markApplicationInitialized has stored a version code at least as high as the
        // current one. After an upgrade from 41 to 42, the stored 41 makes this false until the
        // method is called again.
        return store.getOrDefault(Integer.class, "SP_IS_APPLICATION_INITIALIZED", 0) >= getVersionCode();
    }

    public void markApplicationInitialized() {
        store.put(Integer.class, "SP_IS_APPLICATION_INITIALIZED", this.getVersionCode());
    }

    public void incrementRunCount() {
        // A missing counter reads as 0, so the first call stores 1.
        store.put(Integer.class, "SP_APPLICATION_RUN_COUNT", store.getOrDefault(Integer.class, "SP_APPLICATION_RUN_COUNT", 0) + 1);
    }

    public boolean isDebuggable() {
        return debuggable;
    }

    public int getPlatformId() {
        return this.platformId;
    }

    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns this so it can be chained after create; enabled starts false until set here.
     */
    public AppInfo setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String toString() {
        return "";
    }
}
